/*
 * Reads and writes FocalData as a structure of three optional, nullable floats x, y and z.
 * deserialize keeps a bit mask of the elements it met, so it can tell an absent element from one
 * sent as null. An absent element gets its default (50, 50, 1), while an explicit null stays null.
 * serialize drops an element equal to that default unless the format asks for defaults, so a
 * dropped value decodes back to the same number.
 */
package app.peltedor.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FocalDataSerializer : GeneratedSerializer<FocalData> {
    /**
     * The element indices 0, 1 and 2 are the ones decodeElementIndex returns and serialize passes,
     * so adding or reordering an element means changing both methods and childSerializers
     * together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.FocalData") {
        element("x", Float.serializer().nullable.descriptor, isOptional = true)
        element("y", Float.serializer().nullable.descriptor, isOptional = true)
        element("z", Float.serializer().nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Float.serializer().nullable, Float.serializer().nullable, Float.serializer().nullable)

    override fun deserialize(decoder: Decoder): FocalData {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var valueX : Float? = null
        var valueY : Float? = null
        var valueZ : Float? = null
        // Bit mask of elements seen: x sets 1, y sets 2, z sets 4. For input {"y": null, "z": 2}
        // it ends as 6, so x falls back to 50, y stays null and z is 2.
        var seen = 0
        var done = false
        while (!done) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // A key seen twice leaves the later value, and its bit stays set.
                    valueX = compositeDecoder.decodeNullableSerializableElement(descriptor, index, Float.serializer(), valueX)
                    seen = seen or 1
                }
                1 -> {
                    valueY = compositeDecoder.decodeNullableSerializableElement(descriptor, index, Float.serializer(), valueY)
                    seen = seen or 2
                }
                2 -> {
                    valueZ = compositeDecoder.decodeNullableSerializableElement(descriptor, index, Float.serializer(), valueZ)
                    seen = seen or 4
                }
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        // Closes the structure opened by beginStructure, once DECODE_DONE has ended the loop and
        // before the result is built.
        compositeDecoder.endStructure(descriptor)
        // Absent elements take their defaults, elements present as null stay null
        return FocalData(
            if ((seen and 1) != 0) valueX else 50F,
            if ((seen and 2) != 0) valueY else 50F,
            if ((seen and 4) != 0) valueZ else 1F
        )
    }

    override fun serialize(encoder: Encoder, value: FocalData) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A null x differs from 50, so it is always written as an explicit null. An x equal to 50
        // is skipped unless shouldEncodeElementDefault returns true, and decoding turns the
        // missing x back into 50.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.x != 50F) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Float.serializer(), value.x)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.y != 50F) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Float.serializer(), value.y)
        }
        // z is compared with its own default of 1, not 50.
        if(compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.z!= 1F) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Float.serializer(), value.z)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
