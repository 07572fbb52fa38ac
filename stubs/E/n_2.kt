/*
 * Stand-in for an obfuscated outside class (library unclear): a tracker with its registry d and its flag b.
 */
package E

class n_2(@JvmField var d: Any?) {
    @JvmField
    var b: Boolean = true
}
