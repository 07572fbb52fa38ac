/*
 * Holds one story's fixed listing fields plus mutable display state, and turns its raw JSON into
 * media only when first asked. getStoryData runs the lazyStoryData initializer once. That
 * initializer takes cachedResponse if set, else decodes rawData, copies the result into storyData,
 * and may raise type to LongVideo and set hasVideoSource. toStory reads storyData directly, so it
 * sees media only after getStoryData has run or storyData was assigned. equals, hashCode and
 * toString cover just the constructor fields.
 */
package app.peltedor.model

import com.appsamurai.peltedor.ShareType
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryType
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonObject
import peltedor.deserializers.PeltedorTypeDeserializer
import peltedor.layers.LayerSizing

class PeltedorItem {

    val storyId: String
    val title: String
    val name: String?
    val altText: String?
    val thumbnailUrl: String?
    val videoUrl: String?
    val imageUrl: String?
    val shareType: ShareType?
    var duration: Long
    /**
     * A var because decoding the media can change Video to LongVideo; equals and hashCode read it,
     * so their results can differ before and after getStoryData.
     */
    var type: StoryType
    val endDate: Long?
    val conditions: List<List<StoryCondition>>?
    var isPinned: Boolean = false
    val previewUrl: String?
    val rawData: JsonObject
    /**
     * Set during the layer scan when any layer carries extras.data; stays false when the media
     * came from cachedResponse.
     */
    var hasVideoSource: Boolean = false

    var publishDate: Long = 0

    var updateDate: Long = 0

    /**
     * Receives the exception message when decoding rawData fails, and getStoryData then returns
     * null.
     */
    var loadError: String? = null

    var isSeen: Boolean = false

    /**
     * Whether the story's media were made ready for showing; replaced stories start over.
     */
    var isLoaded: Boolean = false

    /**
     * Read only the first time getStoryData runs; setting it later has no effect because
     * lazyStoryData keeps its first result.
     */
    var cachedResponse: PeltedorItemMedia?
    private val lazyState = lazy(SOURCE_VALUE)

    /**
     * Filled by the lazyStoryData initializer; toStory reads this field, not getStoryData.
     */
    @JvmField
    var storyData: PeltedorItemMedia? = null

    // Uses the preset media if there is one, else decodes it from rawData
    private val lazyStoryData = lazy {
        // A preset response skips the layer scan below, so type and hasVideoSource keep their
        // current values.
        val preset = cachedResponse
        if (preset != null) {
            storyData = preset
            return@lazy preset
        }
        val media = try {
            lazyState.value.decodeFromJsonElement(
                PeltedorItemMedia.serializer(),
                rawData)
        } catch (e: Exception) {
            // The lazy keeps this null like any other result, so a failed decode is not retried
            // and loadError keeps the first message.
            loadError = e.message
            return@lazy null
        }

        for (layer in media.layers) {
            // A long video layer turns a video story into a long video story
            if (type == StoryType.Video) {
                val videoLayer = layer?.peltedorLayer as? PeltedorVideoLayer
                if (videoLayer?.length == VideoLengthType.Long) {
                    type = StoryType.LongVideo
                }
            }
            if (layer?.extras?.data != null) {
                hasVideoSource = true
            }

            // Stops once both facts are settled. For example, with a long video layer first and a
            // layer with extras.data second, the scan ends after the second layer.
            if (type == StoryType.LongVideo && hasVideoSource) break
        }
        storyData = media
        media
    }

    var isEnabled: Boolean = true

    /**
     * Every call after the first returns the same object, or null, without decoding again.
     */
    fun getStoryData(): PeltedorItemMedia? {
        return lazyStoryData.value
    }

    /**
     * Stays -1 until a position is assigned, and is passed unchanged into Story.
     */
    var index: Int = -1

    /**
     * Picks the first non-null image or video layer that has both sizingMode and position set,
     * wrapped as LayerSizing. It is null when no layer qualifies or the media failed to decode.
     * Evaluating it calls getStoryData.
     */
    private val lazyComponents = lazy {

        getStoryData()?.layers?.mapNotNull { layer ->
            if (layer == null) return@mapNotNull null
            when (val peltedorLayer = layer.peltedorLayer) {
                is PeltedorImageLayer -> {
                    val sizingMode = peltedorLayer.sizingMode
                    val position = peltedorLayer.position
                    if (sizingMode != null && position != null) {
                        LayerSizing(layer, sizingMode, position)
                    } else {
                        null
                    }
                }
                is PeltedorVideoLayer -> {
                    val sizingMode = peltedorLayer.sizingMode
                    val position = peltedorLayer.position
                    if (sizingMode != null && position != null) {
                        LayerSizing(layer, sizingMode, position)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }?.firstOrNull()
    }

    constructor(storyId: String,
                title: String,
                name: String?,
                altText: String?,
                thumbnailUrl: String?,
                videoUrl: String?,
                imageUrl: String?,
                shareType: ShareType?,
                duration: Long,
                type: StoryType,
                endDate: Long?,
                conditions: List<List<StoryCondition>>?,
                previewUrl: String?,
                rawData: JsonObject) {
        this.storyId = storyId
        this.title = title
        this.name = name
        this.altText = altText
        this.thumbnailUrl = thumbnailUrl
        this.videoUrl = videoUrl
        this.imageUrl = imageUrl
        this.shareType = shareType
        this.duration = duration
        this.type = type
        this.endDate = endDate
        this.conditions = conditions
        this.previewUrl = previewUrl
        this.rawData = rawData
        this.cachedResponse = null
    }

    /**
     * Components come from each non-null layer's toComponent. Components, label and items are all
     * null while storyData is unset.
     */
    fun toStory(): Story {
        return Story(
            storyId,
            index,
            title,
            name,
            isPinned,
            publishDate,
            previewUrl,
            storyData?.layers?.mapNotNull { layer ->
                layer?.let { it.peltedorLayer.toComponent(it) }
            }?.let {
                ArrayList(it)
            },
            storyData?.label,
            storyData?.items)
    }

    /**
     * Compares only the fields the constructor sets. isPinned, isSeen, index, the dates, storyData
     * and the other display state are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeltedorItem) return false

        if (this.storyId != other.storyId) return false
        if (this.title != other.title) return false
        if (this.name != other.name) return false
        if (this.altText != other.altText) return false
        if (this.thumbnailUrl != other.thumbnailUrl) return false
        if (this.videoUrl != other.videoUrl) return false
        if (this.imageUrl != other.imageUrl) return false
        if (this.shareType != other.shareType) return false
        if (this.duration != other.duration) return false
        if (this.type != other.type) return false
        if (this.endDate != other.endDate) return false
        if (this.conditions != other.conditions) return false
        if (this.previewUrl != other.previewUrl) return false
        if (this.rawData != other.rawData) return false
        return true
    }

    /**
     * Combines the same fields as equals, with the multiplier 31 and 0 for nulls, so equal items
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = storyId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (altText?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (shareType?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (conditions?.hashCode() ?: 0)
        result = 31 * result + (previewUrl?.hashCode() ?: 0)
        result = 31 * result + rawData.hashCode()
        return result
    }

    /**
     * Prints rawData in full, so the text can be long.
     */
    override fun toString(): String {
        return "PeltedorItem(" +
                "storyId=$storyId, " +
                "title=$title, " +
                "name=$name, " +
                "altText=$altText, " +
                "thumbnailUrl=$thumbnailUrl, " +
                "videoUrl=$videoUrl, " +
                "imageUrl=$imageUrl, " +
                "shareType=$shareType, " +
                "duration=$duration, " +
                "type=$type, " +
                "endDate=$endDate, " +
                "conditions=$conditions, " +
                "previewUrl=$previewUrl, " +
                "rawData=$rawData)"
    }

    companion object {
        val serializer = PeltedorTypeDeserializer(11)

        val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PeltedorItem", PrimitiveKind.STRING)
    }

}
