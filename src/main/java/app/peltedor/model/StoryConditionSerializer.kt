/*
 * Encodes and decodes StoryCondition as a structure of six elements with short serial names: group
 * id, story id, interactive id, rule, interactive type, and an optional isSatisfied flag.
 * serialize writes the elements by fixed index. deserialize reads them in whatever order the
 * format reports and records each index it sees in a bit mask. It rejects input that lacks any of
 * the first five elements. The descriptor, childSerializers and the index numbers in both methods
 * must keep the same order.
 */
package app.peltedor.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object StoryConditionSerializer : GeneratedSerializer<StoryCondition> {
    /**
     * Element indices follow declaration order, so 0 to 4 are required and 5 is optional; a
     * missing isSatisfied therefore does not fail decoding.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.StoryCondition") {
        element("g", String.serializer().descriptor)
        element("s", String.serializer().descriptor)
        element("i", String.serializer().descriptor)
        element("r", Rule.serializer().descriptor)
        element("t", String.serializer().descriptor)
        element("isSatisfied", Boolean.serializer().descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Rule.serializer(),
        String.serializer(),
        Boolean.serializer(),
    )

    override fun serialize(
        encoder: Encoder,
        value: StoryCondition,
    ) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.groupId)
            encodeStringElement(descriptor, 1, value.storyId)
            encodeStringElement(descriptor, 2, value.interactiveId)
            encodeSerializableElement(descriptor, 3, Rule.serializer(), value.rule)
            encodeStringElement(descriptor, 4, value.interactiveType)

            // A false isSatisfied is left out unless the format asks for defaults to be encoded.
            // On decoding, a missing element becomes false again.
            if (shouldEncodeElementDefault(descriptor, 5) || value.isSatisfied) {
                encodeBooleanElement(descriptor, 5, value.isSatisfied)
            }
        }
    }

    override fun deserialize(decoder: Decoder): StoryCondition {
        var groupId: String? = null
        var storyId: String? = null
        var interactiveId: String? = null
        var rule: Rule? = null
        var interactiveType: String? = null
        var isSatisfied = false
        // Bit n is set once element n has been read. For example, reading g, s, i and r but not t
        // gives 0b01111 = 15, which fails the check against 31.
        var mask = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // A key that appears twice overwrites the earlier value and sets the same bit
                    // again, so duplicates are not rejected.
                    0 -> { groupId = decodeStringElement(descriptor, 0); mask = mask or (1 shl 0) }
                    1 -> { storyId = decodeStringElement(descriptor, 1); mask = mask or (1 shl 1) }
                    2 -> { interactiveId = decodeStringElement(descriptor, 2); mask = mask or (1 shl 2) }
                    3 -> { rule = decodeSerializableElement(descriptor, 3, Rule.serializer(), rule); mask = mask or (1 shl 3) }
                    4 -> { interactiveType = decodeStringElement(descriptor, 4); mask = mask or (1 shl 4) }
                    5 -> { isSatisfied = decodeBooleanElement(descriptor, 5); mask = mask or (1 shl 5) }
                    // DECODE_DONE ends the loop. Any index outside 0..5 throws a
                    // SerializationException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unknown element index $index")
                }
            }
        }
        // The first five elements are required
        if (mask and 31 != 31) throwMissingFieldException(mask, 31, descriptor)

        // The non-null assertions cannot throw here, because the mask check has already thrown if
        // any of the five required fields is absent.
        return StoryCondition(
            groupId = groupId!!,
            storyId = storyId!!,
            interactiveId = interactiveId!!,
            rule = rule!!,
            interactiveType = interactiveType!!,
        ).also {
            // isSatisfied is set after construction rather than passed to the constructor. Bit
            // 0x20 marks element 5, and without it the flag is false.
            it.isSatisfied = if ((mask and 0x20) == 0) false else isSatisfied
        }
    }

    /**
     * StoryCondition has no type parameters, so there are no type argument serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
