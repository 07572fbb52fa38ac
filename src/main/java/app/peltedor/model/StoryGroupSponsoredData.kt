/*
 * Holds an optional sponsor tag and description for a story group, with value equality over both
 * fields.
 */
package app.peltedor.model

import kotlinx.serialization.Serializable

@Serializable
class StoryGroupSponsoredData(
        val tag: String? = null,
        val description: String? = null
 ) {
    /** The sponsor's label, the title of its dialog. */
    val title: String?
        get() = tag

    /**
     * Two instances are equal only when tag and description both match, nulls included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is StoryGroupSponsoredData)
            return false
        if (this.tag != other.tag)
            return false
        return this.description == other.description
    }

    /**
     * Hashes the same two fields, using 0 for null.
     */
    override fun hashCode(): Int {
        var result = tag?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StoryGroupSponsoredData(tag=" + tag +
                ", description=" + description +
                ")"
    }

}
