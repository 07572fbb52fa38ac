/*
 * Holds optional thumbnail width, height and corner radius, a cover position and a cover
 * visibility flag, and compares by value over all five fields. The companion keeps one
 * PeltedorTypeDeserializer created when the companion initializes, and `serializer` returns that
 * same instance on every read.
 */
package app.peltedor.model

import peltedor.deserializers.PeltedorTypeDeserializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

internal class EnergizedSettings(
    val thumbnailWidth: Float?,
    val thumbnailHeight: Float?,
    val thumbnailRadius: Float?,
    val coverPosition: VerticalPosition?,
    val coverVisible: Boolean?,
) {
    companion object {
        val serializerFactory: PeltedorTypeDeserializer = PeltedorTypeDeserializer(9)
        val serializer: PeltedorTypeDeserializer get() = serializerFactory

        /**
         * The descriptor declares a string primitive, so a format treats these settings as one
         * string value rather than as a structure of five elements.
         */
        val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EnergizedSettings", PrimitiveKind.STRING)
    }

    /**
     * Two instances are equal when each of the five fields matches, and two nulls count as a
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnergizedSettings) return false
        if (thumbnailWidth != other.thumbnailWidth) return false
        if (thumbnailHeight != other.thumbnailHeight) return false
        if (thumbnailRadius != other.thumbnailRadius) return false
        if (coverPosition != other.coverPosition) return false
        if (coverVisible != other.coverVisible) return false

        return true
    }

    /**
     * Combines the field hashes in declaration order with multiplier 31 and uses 0 for a null
     * field, so each field that equals compares also feeds the hash.
     */
    override fun hashCode(): Int {
        var result = thumbnailWidth?.hashCode() ?: 0
        result = 31 * result + (thumbnailHeight?.hashCode() ?: 0)
        result = 31 * result + (thumbnailRadius?.hashCode() ?: 0)
        result = 31 * result + (coverPosition?.hashCode() ?: 0)
        result = 31 * result + (coverVisible?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EnergizedStyle(" +
            "thumbnailWidth=$thumbnailWidth, thumbnailHeight=$thumbnailHeight, " +
            "thumbnailRadius=$thumbnailRadius, coverPosition=$coverPosition, " +
            "coverVisible=$coverVisible" +
            ")"
    }
}
