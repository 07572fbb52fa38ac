/*
 * Stand-in for an obfuscated outside class (library unclear): a controller whose a(value, true) runs once while its flag d is set; a() does nothing here.
 */
package fa

open class e_2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var d: Boolean = false

    open fun a(value: Any?, flag: Boolean) {}
}
