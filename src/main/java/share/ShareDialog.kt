package share

import android.content.Context
import android.content.Intent
import app.peltedor.localization.Strings
import app.peltedor.model.EndpointConstants
import com.appsamurai.peltedor.ShareType
import com.appsamurai.peltedor.StoryType
import com.appsamurai.peltedor.config.PeltedorShareConfig

/**
 * Shares a story through the system's share sheet: the story's link, made from the share config's
 * URL (else the stories service's share URL) with [storyId] filled in, goes as plain text.
 * [onShare] runs when the sheet opens.
 */
class ShareDialog internal constructor(
    internal val shareType: ShareType?,
    internal val storyType: StoryType?,
    internal val context: Context,
    internal val config: PeltedorShareConfig,
    internal val strings: Strings,
) {
    internal var onShare: (() -> Unit)? = null

    internal var storyId: String? = null

    internal fun show() {
        val link = (config.shareUrl ?: EndpointConstants.shareUrl).replace("{story_id}", storyId.orEmpty())
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        onShare?.invoke()
    }
}
