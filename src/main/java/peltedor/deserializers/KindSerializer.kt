package peltedor.deserializers

import app.peltedor.model.AnimatedBy
import app.peltedor.model.AnimationDirection
import app.peltedor.model.ColorWrapper
import app.peltedor.model.Position
import app.peltedor.model.SizingMode
import app.peltedor.model.TextAlignment
import app.peltedor.model.TooltipPlacement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * One kind of [PeltedorTypeDeserializer], typed for the model class that kind reads, for typed
 * decode calls and for the serialization plugin, which needs an object it can name.
 */
open class KindSerializer<T>(kind: Int) : KSerializer<T> {
    private val base = PeltedorTypeDeserializer(kind)

    override val descriptor: SerialDescriptor
        get() = base.descriptor

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T = base.deserialize(decoder) as T

    override fun serialize(encoder: Encoder, value: T) = base.serialize(encoder, value)
}

object ColorWrapperSerializer : KindSerializer<ColorWrapper>(5)

object SizingModeSerializer : KindSerializer<SizingMode>(19)

object PositionSerializer : KindSerializer<Position>(17)

object TextAlignmentSerializer : KindSerializer<TextAlignment>(21)

object TooltipPlacementSerializer : KindSerializer<TooltipPlacement>(8)

object AnimatedBySerializer : KindSerializer<AnimatedBy>(1)

object AnimationDirectionSerializer : KindSerializer<AnimationDirection>(3)
