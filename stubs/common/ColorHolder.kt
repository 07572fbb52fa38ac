/*
 * Stand-in for the renderer's (DivKit's) colour value under its renamed name: an ARGB int, the
 * value of a variables.ColorValue.
 */
package common

data class ColorHolder(val value: Int)
