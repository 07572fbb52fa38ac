/*
 * Adapts image-loader results to three receivers chosen by kind. Kind 0 passes the drawable to a
 * CartTextAppender, 1 reports a bitmap's height-to-width ratio to an AspectRatioHandler, and
 * anything else calls a ThumbnailVideoView's onLayerLoad. On failure each receiver is still
 * called, with null where it takes a value, so its chain goes on.
 */
package app.cart

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.quiz.ui.ThumbnailVideoView
import imageloader.LoadCallback
import sizing.AspectRatioHandler

class ImageLoadCallback(private val callback: Any?, private val kind: Int) : LoadCallback {
    override fun onSuccess(drawable: Any?, fromCache: Boolean) {
        when (kind) {
            0 -> {
                val d = drawable as Drawable?
                (callback as CartTextAppender).invoke(d)
            }
            1 -> {
                val da = drawable as Bitmap
                val width = da.width.toFloat()
                val height = da.height.toFloat()
                val invokeCallback = callback as AspectRatioHandler
                // A zero width reports null instead of dividing; a 1080x1920 bitmap gives 1920 /
                // 1080 ≈ 1.78.
                if (width == 0f) {
                    invokeCallback.invoke(null)
                } else {
                    invokeCallback.invoke(height / width)
                }
            }
            else -> {
                (callback as ThumbnailVideoView).onLayerLoad.invoke()
            }
        }
    }

    override fun onFailure() {
        when (kind) {
            0 -> {
                (callback as CartTextAppender).invoke(null)
            }
            1 -> {
                val finalCallback = callback as AspectRatioHandler
                finalCallback.invoke(null)
            }
            else -> {
                (callback as ThumbnailVideoView).onLayerLoad.invoke()
            }
        }
    }
}
