package app.peltedor.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide listener that hears a loaded image as onResourceReady and a failed load as
 * onLoadCleared. Glide still shows what it loaded.
 */
interface LoadCallback : RequestListener<Drawable> {
    fun onLoadCleared()

    fun onResourceReady(resource: Any, isFirstResource: Boolean)

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onResourceReady(resource, isFirstResource)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onLoadCleared()
        return false
    }
}
