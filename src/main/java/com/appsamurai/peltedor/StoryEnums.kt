/*
 * Maps the feed's string values onto the library's enums. Each of the four enums with a string
 * value has a nested FeedEnumSerializer object, which kotlinx.serialization uses to read and write
 * that string for story, share, group and orientation fields. Matching ignores case and never
 * fails on an unknown value, which becomes the enum's fallback instead.
 */
package com.appsamurai.peltedor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads an enum from its feed value; an unknown value gives [fallback].
 */
abstract class FeedEnumSerializer<E : Enum<E>>(
    name: String,
    private val values: Array<E>,
    private val fallback: E,
    private val valueOf: (E) -> String,
) : KSerializer<E> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): E {
        val text = decoder.decodeString()
        // Returns the first entry whose value equals the text with case ignored: "VIDEO" gives
        // Video, while "gif" matches nothing and gives the fallback, which is Image for StoryType.
        return values.firstOrNull { valueOf(it).equals(text, ignoreCase = true) } ?: fallback
    }

    /**
     * Writes the entry's own value, so a value read as "VIDEO" is written back as "video".
     */
    override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(valueOf(value))

    /**
     * Returns this object itself, so a nested object can be passed where a serializer() call is
     * expected.
     */
    fun serializer(): KSerializer<E> = this
}

enum class StoryType(val value: String) {
    Image("image"),
    Video("video"),
    LongVideo("long_video");

    object StoryTypeDeserializer : FeedEnumSerializer<StoryType>("StoryType", entries.toTypedArray(), Image, { it.value })
}

enum class ShareType(val value: String) {
    Disabled("disabled"),
    Story("story");

    object ShareTypeDeserializer : FeedEnumSerializer<ShareType>("ShareType", entries.toTypedArray(), Disabled, { it.value })
}

enum class StoryGroupType(val customName: String) {
    Default("default"),
    Ad("ad"),
    Live("live"),
    AUTOMATED_SHOPPABLE("automated_shoppable");

    object StoryGroupTypeDeserializer :
        FeedEnumSerializer<StoryGroupType>("StoryGroupType", entries.toTypedArray(), Default, { it.customName })
}

enum class StoryGroupListOrientation(val value: String) {
    Horizontal("horizontal"),
    Vertical("vertical");

    object StoryGroupListOrientationDeserializer : FeedEnumSerializer<StoryGroupListOrientation>(
        "StoryGroupListOrientation", entries.toTypedArray(), Horizontal, { it.value }
    )
}

enum class StoryGroupAnimation {
    BorderRotation,
    Disabled,
}
