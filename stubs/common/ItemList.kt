/*
 * Stand-in for an obfuscated outside list type (its library is unknown; ExoPlayer's CueEncoder
 * takes a list of cues here) that MediaHelper.serializeBundles walks. SHARED, an empty list, is
 * read only to load the class.
 */
package common

class ItemList(items: List<Any?>) : List<Any?> by items {
    companion object {
        @JvmField
        val SHARED = ItemList(emptyList())
    }
}
