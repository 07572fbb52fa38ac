/* Stand-in for the Flutter camera plugin's resolution value (a width and height). */
package geometry

data class Dimensions(val width: Int, val height: Int)
