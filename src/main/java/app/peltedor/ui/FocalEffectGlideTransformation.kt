package app.peltedor.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.peltedor.model.FocalData
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.max

/**
 * Crops an image to fill the target, keeping its focal point (x and y in percent of the image)
 * as near the middle as the edges allow, zoomed in by z. Without focal data it crops the centre.
 */
class FocalEffectGlideTransformation(private val focalData: FocalData?) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val zoom = (focalData?.z ?: 1f).coerceAtLeast(1f)
        val scale = max(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height) * zoom
        val focusX = toTransform.width * (focalData?.x ?: 50f) / 100f * scale
        val focusY = toTransform.height * (focalData?.y ?: 50f) / 100f * scale
        val dx = (outWidth / 2f - focusX).coerceIn(outWidth - toTransform.width * scale, 0f)
        val dy = (outHeight / 2f - focusY).coerceIn(outHeight - toTransform.height * scale, 0f)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, dy)
        }
        val result = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("FocalEffect(${focalData?.x},${focalData?.y},${focalData?.z})".toByteArray())
    }

    override fun equals(other: Any?) = other is FocalEffectGlideTransformation && other.focalData == focalData

    override fun hashCode() = focalData.hashCode()
}
