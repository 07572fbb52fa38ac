/*
 * Serializable rating layer of text, colour, style and result fields that converts into a
 * StoryRatingComponent. Both conversions build the component only from the listener's layerId,
 * emojiCode and customPayload, so title, colours, counts and flags never reach it.
 */
package app.peltedor.model

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryRatingComponent
import kotlinx.serialization.Serializable

@Serializable
internal data class PeltedorRatingLayer(
    val title: String,
    val theme: String,
    val emojiCode: String,
    val average: Int = 0,
    val answerCount: Int = 0,
    val sdkScale: Float = .0f,
    val hasTitle: Boolean = true,
    val backgroundColor: ColorWrapper? = null,
    val ratingTitleColor: ColorWrapper? = null,
    val sliderColor: ColorWrapper? = null,
    val sliderBackgroundColor: ColorWrapper? = null,
    val ratingBorderColor: ColorWrapper? = null,
    val customPayload: String? = null,
    val isBold: Boolean = true,
    val isItalic: Boolean = false,

    val isResult: Boolean = false,
) : PeltedorLayer() {

    /**
     * Passes -1 in the index position, where toComponentAt passes the caller's index.
     */
    override fun toComponent(listener: PeltedorLayerItem): StoryComponent {
        return StoryRatingComponent(
            listener.layerId,
            emojiCode,
            -1,
            customPayload
        )
    }

    /**
     * Same as toComponent except for the index: index 3 gives a component built with 3 instead of
     * -1.
     */
    override fun toComponentAt(listener: PeltedorLayerItem, index: Int): StoryComponent {
        return StoryRatingComponent(
            listener.layerId,
            emojiCode,
            index,
            customPayload
        )
    }

}
