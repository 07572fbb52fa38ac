/*
 * Describes one placed layer of a story: its type, position, size, rotation, optional center and
 * timing, an optional product item and animation, plus the layer data whose concrete subtype is
 * resolved while decoding. The point property converts the stored x and y into screen coordinates
 * and caches them. Equality and hashing cover all fourteen constructor properties and delegate the
 * nested layer, product item and animation to their own equals and hashCode.
 */
package app.peltedor.model

import android.graphics.Point
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import peltedor.deserializers.PeltedorTypeDeserializer

/**
 * Decoding uses PeltedorTypeDeserializer instead of the generated serializer. The "data" field is
 * declared polymorphic, so the concrete layer subtype is chosen at decode time.
 */
internal class PeltedorLayerItem(
    val type: String,
    @SerialName("x")
    val positionX: Float,
    @SerialName("y")
    val positionY: Float,
    @SerialName("w")
    val width: Float,
    @SerialName("h")
    val height: Float,
    val centerX: Float? = null,
    val centerY: Float? = null,
    val rotation: Float,
    @SerialName("layer_id")
    val layerId: String,
    @SerialName("data")
    @Polymorphic
    val peltedorLayer: PeltedorLayer,
    val peltedorProductLayerItem: PeltedorProductLayerItem? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val animationScheme: AnimationScheme? = null
) {

    /**
     * The layer's video, when it plays one; its data is the video's source.
     */
    val extras: PeltedorVideoLayer?
        get() = peltedorLayer as? PeltedorVideoLayer

    /** The layer's own data. */
    val layerContent: PeltedorLayer
        get() = peltedorLayer

    /**
     * Computed on first access and then cached, so later changes in what ScreenUtils reports do
     * not update it. Each coordinate is multiplied by ScreenUtils.getWidthDp() or getHeightDp()
     * and truncated by toInt; for example, positionX 0.25 with a width of 400 gives 100.
     */
    val point by lazy {
        Point(
            (positionX * ScreenUtils.getWidthDp()).toInt(),
            (positionY * ScreenUtils.getHeightDp()).toInt()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same runtime class; a null other gives a null class here and so
        // returns false.
        if (javaClass != other?.javaClass) return false

        other as PeltedorLayerItem

        if (type != other.type) return false
        // Float.equals treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the Float.hashCode used below.
        if (!positionX.equals(other.positionX)) return false
        if (!positionY.equals(other.positionY)) return false
        if (!width.equals(other.width)) return false
        if (!height.equals(other.height)) return false
        if (centerX != other.centerX) return false
        if (centerY != other.centerY) return false
        if (!rotation.equals(other.rotation)) return false
        if (layerId != other.layerId) return false
        // Uses the concrete layer's own equals, so a button layer never equals a swipe layer that
        // has the same text.
        if (peltedorLayer != other.peltedorLayer) return false
        if (peltedorProductLayerItem != other.peltedorProductLayerItem) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (animationScheme != other.animationScheme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + positionX.hashCode()
        result = 31 * result + positionY.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (centerX?.hashCode() ?: 0)
        result = 31 * result + (centerY?.hashCode() ?: 0)
        result = 31 * result + rotation.hashCode()
        result = 31 * result + layerId.hashCode()
        result = 31 * result + peltedorLayer.hashCode()
        result = 31 * result + (peltedorProductLayerItem?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (animationScheme?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the position and size with their short serial names x, y, w and h.
     */
    override fun toString(): String =
        "PeltedorLayerItem(type=$type, x=$positionX, y=$positionY, w=$width, h=$height, centerX=$centerX, " +
                "centerY=$centerY, rotation=$rotation, layerId=$layerId, peltedorLayer=$peltedorLayer, " +
                "peltedorProductLayerItem=$peltedorProductLayerItem, startTime=$startTime, endTime=$endTime, " +
                "animationScheme=$animationScheme)"

    companion object {
        /**
         * Created once with the companion object and shared by every use.
         */
        val serializer = PeltedorTypeDeserializer(14)
    }
}
