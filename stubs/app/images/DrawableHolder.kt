/* Stand-in for an outside drawable (origin unclear) that shows a bitmap; cache is its scaled copy. */
package app.images

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class DrawableHolder : Drawable() {
    @JvmField var bitmap: Bitmap? = null
    @JvmField var cache: Bitmap? = null
    @JvmField var dirty = false

    override fun draw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, null, bounds, null) }
        dirty = false
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
