package peltedor.deserializers

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * How rounded a layer's corners are (PeltedorTypeDeserializer kind 0); "none" stands for no style.
 */
enum class CornerStyle(val value: String) {
    SHARP("sharp"),
    SOFT("soft"),
    ROUND("round"),
    RETRO("retro");

    companion object {
        val serializer = PeltedorTypeDeserializer(0)

        val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CornerStyle", PrimitiveKind.STRING)
    }
}
