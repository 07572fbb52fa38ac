/*
 * Stand-in for an obfuscated outside class (its library is unknown) whose reference
 * MediaHelper.transceiveWithTimeout reads only to load the class.
 */
package nfc

class TagRegistry {
    companion object {
        @JvmField
        val reference = TagRegistry()
    }
}
