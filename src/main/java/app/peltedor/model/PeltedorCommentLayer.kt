package app.peltedor.model

import android.graphics.Color
import com.appsamurai.peltedor.StoryCommentComponent
import com.appsamurai.peltedor.StoryComponent
import peltedor.deserializers.ColorPreset
import util.ColorUtils
import kotlinx.serialization.Serializable

/**
 * Alpha applied to white for the default input background in resolveInputBackgroundColor.
 */
@Serializable
internal data class PeltedorCommentLayer(
    val theme: String,

    /* Index into the list passed to getScaleValue */
    val scale: Int = 0,

    /* UI Texts */
    val title: String = "",
    val hasTitle: Boolean = true,
    val inputPlaceholder: String = "",
    val isBold: Boolean = true,
    val isItalic: Boolean = false,

    val primaryColor: ColorWrapper? = null,
    val secondaryColor: ColorWrapper? = null,
    val backgroundColor: ColorWrapper? = null,
    val borderColor: ColorWrapper? = null,

    /* Title Theme Colors */
    val titleTextColor: ColorWrapper? = null,

    /* Input Theme Colors */
    val inputBackgroundColor: ColorWrapper? = null,
    val inputBorderColor: ColorWrapper? = null,
    val inputColor: ColorWrapper? = null,

    /* Send Button Colors */
    val sendButtonBackgroundColor: ColorWrapper? = null,
    val sendButtonColor: ColorWrapper? = null,

    val answerText: String? = null,
    val answerHeight: Float? = null,
    val answerLineCount: Int? = null,
    val answerLineHeight: Float? = null
) : PeltedorLayer() {
    /* Declared in the body, so not part of equals, hashCode or toString */
    val answerLineSpacing: Float = 0.1f
    val inputAlpha: Float = 0.8f
    val answerAlpha: Float = 0.1f

    /**
     * Builds the same component as toComponentById, with an empty id.
     */
    override fun toComponent(item: PeltedorLayerItem): StoryComponent {
        return StoryCommentComponent(item.layerId, "")
    }

    override fun toComponentById(item: PeltedorLayerItem, id: String): StoryComponent {
        return StoryCommentComponent(item.layerId, id)
    }

    fun getScaleValue(scaleList: Array<Float>): Float {
        // A negative or out-of-range scale gives 0.0f instead of throwing. For example, scale 3
        // with a three-element list gives 0.0f.
        return scaleList.getOrNull(scale) ?: 0.0f
    }

    fun shouldShowTitle(): Boolean {
        // An empty title is hidden even when hasTitle is true. A title made only of spaces is
        // still shown.
        return (hasTitle && title.isNotEmpty())
    }

    fun hasAnswerText(): Boolean {
        // Null, empty and whitespace-only text all count as no answer.
        return (!answerText.isNullOrBlank())
    }

    /*
    - Use of custom backgroundColor
    - Use secondary color, if custom backgroundColor not supplied
    - Use the theme's default color for other cases
    */
    fun resolveBackgroundColor(): ColorWrapper {
        // The match is exact and case-sensitive, so any other theme string, including "dark", gets
        // white.
        val secondColor = if (theme == "Dark") {
            ColorPreset.COLOR_212121.toColorWrapper()
        } else {
            ColorWrapper(Color.WHITE)
        }

        return backgroundColor ?: (secondaryColor ?: secondColor)
    }

    /*
    - Use of custom inputBackgroundColor
    - Use white color with inputAlpha, if custom inputBackgroundColor not supplied
     */
    fun resolveInputBackgroundColor(): ColorWrapper {
        return inputBackgroundColor ?: ColorWrapper(ColorUtils.applyAlpha(Color.WHITE, inputAlpha))
    }

    /*
    - Use of custom titleTextColor
    - Use primary color, if custom titleTextColor not supplied
    - Use the theme's default color for other cases
     */
    fun resolveTitleTextColor(): ColorWrapper {
        // These defaults are the reverse of resolveBackgroundColor's, so default title text
        // contrasts with the default background.
        val secondColor = if (theme == "Dark") {
            ColorWrapper(Color.WHITE)
        } else {
            ColorPreset.COLOR_212121.toColorWrapper()
        }
        return titleTextColor ?: (primaryColor ?: secondColor)

    }
}
