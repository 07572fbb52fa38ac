/*
 * Models a story group as a list of PeltedorItem stories plus display metadata. It also carries
 * mutable state set after construction: selection, seen flag, pending count, expansion, label and
 * position index. toStoryGroup maps the group to a StoryGroup, keeping only enabled stories and
 * flattening style colors and the badge. deepCopy returns a group whose stories and story
 * conditions are new objects, while other referenced objects are shared. equals and hashCode use
 * only constructor properties, so groups that differ only in the mutable state still compare
 * equal.
 */
package app.peltedor.model

import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.StoryGroupBadgeStyle
import com.appsamurai.peltedor.StoryGroupStyle
import com.appsamurai.peltedor.StoryGroupType
import peltedor.deserializers.PeltedorTypeDeserializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

internal class StoryGroupItem(
    val groupId: String,
    val title: String,
    val iconImageUrl: String?,
    val iconVideoUrl: String?,
    val iconThumbnailUrl: String?,
    var stories: List<PeltedorItem>,
    val type: StoryGroupType,
    val pinned: Boolean,
    val endDate: Long?,
    val thematicIcons: Map<String, String?>?,
    val style: StoryGroupItemStyle?,
    val name: String?,
    val nudge: Boolean,
    val userFields: List<*>?,
    val sponsoredData: StoryGroupSponsoredData?,
    val products: List<*>?
) {
    companion object {
        val serializerFactory: PeltedorTypeDeserializer = PeltedorTypeDeserializer(10)
        val serializer: PeltedorTypeDeserializer get() = serializerFactory

        /**
         * Declared as a string primitive named PeltedorGroupItem, which is the same name toString
         * prints, rather than as a structure of the fields.
         */
        val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PeltedorGroupItem", PrimitiveKind.STRING)
    }

    val id: String get() = groupId

    /**
     * While non-null, this value replaces the computed result of both unseenCount and pinnedCount.
     * Reading pinnedCount clears it.
     */
    var pendingCount: Int? = null
    var selectedStory: PeltedorItem? = null
    /**
     * toStoryGroup passes this on as coverIndex, using -1 when it is unset.
     */
    var selectedIndex: Int? = null
    var seen: Boolean = false
    var extras: LinkedHashMap<*, *>? = null

    /**
     * A group is active until its end date passes; without an end date it stays active.
     */
    val active: Boolean
        get() = endDate == null || endDate > System.currentTimeMillis()

    var expanded: Boolean = false
    var label: String? = null

    var index: Int = -1

    /**
     * Built on first access from the list `stories` holds at that moment, so a later assignment to
     * `stories` does not change it. For a duplicate storyId, the last story with that id wins.
     */
    val storiesById by lazy { stories.associateBy { it.storyId } }

    // Index of the first enabled story that is not pinned, unless a pending value is set
    val unseenCount: Int
        get() = if (pendingCount == null) {
            // indexOfFirst returns -1 when no story matches, and maxOf raises that to 0. For
            // example, stories [pinned, pinned, enabled and unpinned] give 2.
            maxOf(stories.indexOfFirst { !it.isPinned && it.isEnabled }, 0)
        } else {
            // Unlike pinnedCount, reading this does not clear pendingCount.
            pendingCount
        } ?: 0

    // A pending value is returned once and then cleared
    val pinnedCount: Int
        get() = if (pendingCount == null) {
            // Gives the index of the first pinned story, or 0 both when no story is pinned and
            // when the first story is pinned.
            maxOf(stories.indexOfFirst { it.isPinned }, 0)
        } else {
            val pending = pendingCount
            // Clearing pendingCount here makes the next read of unseenCount or pinnedCount compute
            // its value from the stories again.
            pendingCount = null
            pending
        } ?: 0

    /**
     * Disabled stories are dropped before conversion, so the result can hold fewer stories than
     * this group and their positions can shift.
     */
    fun toStoryGroup(): StoryGroup {
        // Each style color is reduced to its color value. A null style, color list, border color
        // or badge stays null in the result.
        return StoryGroup(
            id = this.groupId,
            name = this.title,
            iconUrl = this.iconImageUrl,
            iconVideoUrl = this.iconVideoUrl,
            iconThumbnailUrl = this.iconThumbnailUrl,
            coverIndex = this.selectedIndex ?: -1,
            seen = this.seen,
            stories = ArrayList(this.stories.filter { it.isEnabled }.map { it.toStory() }),
            pinned = this.pinned,
            type = this.type,
            style = this.style?.let { style ->
                StoryGroupStyle(
                    gradientColors = style.colors?.map { it.color },
                    borderColor = style.borderColor?.color,
                    badgeStyle = style.badge?.let { badge ->
                        StoryGroupBadgeStyle(
                            text = badge.text,
                            textColor = badge.textColor?.color,
                            backgroundColor = badge.backgroundColor?.color,
                            cornerRadius = badge.cornerRadius,
                            fontFamily = badge.fontFamily,
                        )
                    }
                )
            },
            label = this.name,
            nudge = nudge
        )
    }

    /**
     * The rule objects inside conditions, rawData, thematicIcons, userFields, sponsoredData and
     * products are shared with the original. Mutating those objects therefore affects both groups.
     */
    fun deepCopy(): StoryGroupItem {
        // Stories and their condition lists are new objects, so setting isSatisfied or isSeen on
        // the copy leaves this group unchanged. A story with null conditions keeps null.
        val copiedStories = stories.map { original ->
            val copiedAttributes = original.conditions?.map { group ->
                group.map { cond ->
                    StoryCondition(cond.groupId, cond.storyId, cond.interactiveId, cond.rule, cond.interactiveType).also {
                        // isSatisfied sits outside the StoryCondition constructor, so it has to be
                        // copied explicitly or the copied condition would not keep it.
                        it.isSatisfied = cond.isSatisfied
                    }
                }.toMutableList()
            }?.toMutableList()

            // The arguments are positional, so their order must match the PeltedorItem constructor
            // parameters.
            PeltedorItem(
                original.storyId,
                original.title,
                original.name,
                original.altText,
                original.thumbnailUrl,
                original.videoUrl,
                original.imageUrl,
                original.shareType,
                original.duration,
                original.type,
                original.endDate,
                copiedAttributes,
                original.previewUrl,
                original.rawData,
            ).apply {
                // Fields set outside the PeltedorItem constructor are copied one by one here. A new
                // mutable field on PeltedorItem needs a line here.
                isPinned = original.isPinned
                hasVideoSource = original.hasVideoSource
                isEnabled = original.isEnabled
                index = original.index
                publishDate = original.publishDate
                updateDate = original.updateDate
                // cachedResponse is copied by reference, so both stories point at the same object.
                cachedResponse = original.cachedResponse
                isSeen = original.isSeen
                isLoaded = original.isLoaded
            }
        }.toMutableList()

        // Builds a new style holder, but colors, borderColor, badge and focalData are the same
        // objects as in the original.
        val copiedStyle = style?.let { s ->
            StoryGroupItemStyle(
                colors = s.colors,
                borderColor = s.borderColor,
                badge = s.badge,
                focalData = s.focalData
            )
        }

        return StoryGroupItem(
            groupId = groupId,
            title = title,
            iconImageUrl = iconImageUrl,
            iconVideoUrl = iconVideoUrl,
            iconThumbnailUrl = iconThumbnailUrl,
            stories = copiedStories,
            type = type,
            pinned = pinned,
            endDate = endDate,
            thematicIcons = thematicIcons,
            style = copiedStyle,
            name = name,
            nudge = nudge,
            userFields = userFields,
            sponsoredData = sponsoredData,
            products = products
        ).also {
            // The mutable state is copied after construction. selectedStory still points to a
            // story of the original group, not to the matching copied story.
            it.pendingCount = pendingCount
            it.selectedStory = selectedStory
            it.selectedIndex = selectedIndex
            it.seen = seen
            it.extras = extras
            it.expanded = expanded
            it.label = label
            it.index = index
        }
    }

    /**
     * Compares constructor properties only. The stories lists are compared element by element
     * using PeltedorItem equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryGroupItem) return false

        if (groupId != other.groupId) return false
        if (title != other.title) return false
        if (iconImageUrl != other.iconImageUrl) return false
        if (iconVideoUrl != other.iconVideoUrl) return false
        if (iconThumbnailUrl != other.iconThumbnailUrl) return false
        if (stories != other.stories) return false
        if (type != other.type) return false
        if (pinned != other.pinned) return false
        if (endDate != other.endDate) return false
        if (thematicIcons != other.thematicIcons) return false
        if (style != other.style) return false
        if (name != other.name) return false
        if (nudge != other.nudge) return false
        if (userFields != other.userFields) return false
        if (sponsoredData != other.sponsoredData) return false
        if (products != other.products) return false

        return true
    }

    /**
     * Booleans contribute 1 or 0, and nulls contribute 0. Because stories is a var included here,
     * reassigning it changes the hash of a group already used as a hash key.
     */
    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (iconImageUrl?.hashCode() ?: 0)
        result = 31 * result + (iconVideoUrl?.hashCode() ?: 0)
        result = 31 * result + (iconThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + stories.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (pinned) 1 else 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (thematicIcons?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (if (nudge) 1 else 0)
        result = 31 * result + (userFields?.hashCode() ?: 0)
        result = 31 * result + (sponsoredData?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every constructor property, including the full stories list, under the same
     * PeltedorGroupItem name the descriptor uses.
     */
    override fun toString(): String {
        return "PeltedorGroupItem(groupId=$groupId, title=$title, iconImageUrl=$iconImageUrl, iconVideoUrl=$iconVideoUrl, " +
            "iconThumbnailUrl=$iconThumbnailUrl, stories=$stories, type=$type, pinned=$pinned, endDate=$endDate, " +
            "thematicIcons=$thematicIcons, style=$style, name=$name, nudge=$nudge, userFields=$userFields, " +
            "sponsoredData=$sponsoredData, products=$products)"
    }
}
