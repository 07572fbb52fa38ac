package app.peltedor.groups

import android.content.Context
import android.view.TextureView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The surface the owner's player draws on. Once the owner has a video size, it is measured to
 * cover the owner at the video's aspect ratio, enlarged by the focal zoom, and shifted so that the
 * focal point (x and y in percent of the video) sits as near the owner's middle as the covered
 * area allows. Without a video size it fills the owner.
 */
internal class VideoTextureView(
    private val owner: VideoPlayerView,
    context: Context
) : TextureView(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = owner.videoSize ?: return
        if (size.width == 0 || size.height == 0) return
        val videoWidth = size.width * size.pixelWidthHeightRatio
        val scale = max(measuredWidth / videoWidth, measuredHeight / size.height.toFloat()) *
            (owner.focalData?.z ?: 1f)
        setMeasuredDimension((videoWidth * scale).roundToInt(), (size.height * scale).roundToInt())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val focalData = owner.focalData
        translationX = offset(owner.width, width, focalData?.x)
        translationY = offset(owner.height, height, focalData?.y)
    }

    // The focal point goes to the middle, but no edge of the video comes inside the owner's area
    private fun offset(available: Int, size: Int, focalPercent: Float?): Float {
        val centred = available / 2f - size * (focalPercent ?: 50f) / 100f
        return centred.coerceIn(min(available - size, 0).toFloat(), 0f)
    }
}
