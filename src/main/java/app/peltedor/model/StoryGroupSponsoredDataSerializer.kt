/*
 * Writes and reads StoryGroupSponsoredData as a structure of two optional nullable strings, tag at
 * index 0 and description at index 1. serialize leaves out a null field unless the format asks for
 * defaults. deserialize starts each field at null, so an omitted field comes back as null,
 * matching the class's constructor defaults.
 */
package app.peltedor.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
object StoryGroupSponsoredDataSerializer : GeneratedSerializer<StoryGroupSponsoredData> {
    /**
     * The element order here fixes the indices both methods use, and childSerializers must list
     * its serializers in the same order.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.appsamurai.peltedor.data.StoryGroupSponsoredData") {
            element("tag", String.serializer().nullable.descriptor, isOptional = true)
            element("description", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): StoryGroupSponsoredData {
        val decoder = decoder.beginStructure(descriptor)
        var tag: String? = null
        var description: String? = null
        // Starts at 0 only to enter the loop; -1 is DECODE_DONE, which ends it.
        var index = 0

        while (index != -1) {
            index = decoder.decodeElementIndex(descriptor)
            when (index) {
                // A repeated element overwrites the earlier value, and an index other than 0 or 1
                // throws SerializationException.
                0 -> tag = decoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), tag)
                1 -> description = decoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), description)
                -1 -> break
                else -> throw SerializationException("Unknown element index $index")
            }
        }

        // Runs after the loop and closes the structure that beginStructure opened.
        decoder.endStructure(descriptor)
        return StoryGroupSponsoredData(tag, description)
    }

    override fun serialize(encoder: Encoder, value: StoryGroupSponsoredData) {
        val encoder = encoder.beginStructure(descriptor)

        // shouldEncodeElementDefault lets a format that encodes defaults still write an explicit
        // null; otherwise only a non-null tag is written.
        if (encoder.shouldEncodeElementDefault(descriptor, 0)
            || value.tag != null
        ) {
            encoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.tag)
        }

        // The same rule applies to description at index 1.
        if (encoder.shouldEncodeElementDefault(descriptor,1)
            || value.description != null
        ) {
            encoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.description)
        }

        encoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

}
