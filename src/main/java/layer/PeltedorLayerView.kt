/*
 * Shows one story's media over the whole page and signals when it is done. Setting [peltedorItem]
 * picks the first of the image, preview or thumbnail URL and loads it with Glide into a
 * centre-cropped image view. [onLayerUpdate] then runs on success, on failure, or at once when
 * there is no URL. Any result for an item that has since been replaced is dropped by an identity
 * check.
 */
package layer

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import app.peltedor.localization.Strings
import app.peltedor.model.PeltedorItem
import com.appsamurai.peltedor.config.PeltedorConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A story's media in the viewer: its image (or a video story's preview) over the whole page.
 * [onLayerUpdate] runs once the media is shown, or could not be loaded; [onStoryComplete] when the
 * story has been watched to its end.
 */
class PeltedorLayerView internal constructor(
    internal val container: FrameLayout,
    internal val config: PeltedorConfig,
    internal val strings: Strings,
) {
    internal var onLayerEvent: (() -> Unit)? = null
    internal var onLayerUpdate: (() -> Unit)? = null
    internal lateinit var onStoryComplete: () -> Any
    internal lateinit var onShareClick: () -> Any

    private val imageView = ImageView(container.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        container.addView(imageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    internal var peltedorItem: PeltedorItem? = null
        set(value) {
            // Assigning null keeps the current item and starts no load.
            field = value ?: return
            imageView.contentDescription = value.altText
            val url = value.imageUrl ?: value.previewUrl ?: value.thumbnailUrl
            if (url == null) {
                imageView.setImageDrawable(null)
                // Posted rather than called directly, so the update arrives after the assignment
                // returns, as a load result would. The identity check drops it if a newer item was
                // set first.
                container.post { if (peltedorItem === value) onLayerUpdate?.invoke() }
                return
            }
            Glide.with(container.context).load(url).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    if (peltedorItem === value) onLayerUpdate?.invoke()
                    return false
                }

                // Returning false lets Glide put the drawable into imageView as usual.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    if (peltedorItem === value) onLayerUpdate?.invoke()
                    return false
                }
            }).into(imageView)
        }
}
