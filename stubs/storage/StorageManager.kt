/*
 * Stand-ins for obfuscated outside types (their library is unknown): MediaHelper's one-argument
 * constructor takes a StorageManager and reads StorageDefaults.NAME only to load the class.
 */
package storage

class StorageManager

object StorageDefaults {
    @JvmField
    val NAME: String? = null
}
