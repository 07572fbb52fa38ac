package factory

import app.peltedor.groups.StoryGroupCoverSettings
import util.dpToPx

/**
 * Kind 18: the badge's text size in pixels, from the cover's badge size factor. Kind 19 (from the
 * config alone): 0, no extra icon size.
 */
internal class LazyFactory(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        18 -> {
            val cover = owner as StoryGroupCoverSettings
            cover.scale?.let { (cover.settings?.badgeSizeFactor ?: cover.valueForSize(3.5f, 3.5f)) * it.ratio } ?: dpToPx(10f).toFloat()
        }
        else -> 0
    }
}
