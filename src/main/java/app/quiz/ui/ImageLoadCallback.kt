/*
 * Counts image load results for a QuizLayerView against its number of items. Once every item has
 * loaded, it resets the shared counter and calls onLayerLoad (variant 0) or onImageReady (other
 * variants). A failure posts a LayerLoadFailRunnable to the main looper.
 */
package app.quiz.ui

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import image.LoadCallback

internal class ImageLoadCallback(
    private val variant: Int,
    private val layer: QuizLayerView,
) : LoadCallback<Drawable?> {
    override fun onSuccess(result: Drawable?, fromCache: Boolean) {
        when (variant) {
            0 -> {
                // With 3 items, the third success sees 3, resets the counter to 0 and fires the
                // callback once.
                if (layer.loadedCount.incrementAndGet() == layer.peltedorLayer.items.size) {
                    layer.loadedCount.set(0)
                    layer.onLayerLoad()
                }
            }
            else -> {
                if (layer.loadedCount.incrementAndGet() == layer.peltedorLayer.items.size) {
                    layer.loadedCount.set(0)
                    layer.onImageReady()
                }
            }
        }
    }

    override fun onFail() {
        when (variant) {
            0 -> {
                // Only the failure that takes loadFailCount to 1 is reported. Nothing here resets
                // that counter.
                if (layer.loadFailCount.incrementAndGet() == 1) {
                    Handler(Looper.getMainLooper()).post(LayerLoadFailRunnable(layer, 0))
                }
            }
            else -> {
                if (layer.loadFailCount.incrementAndGet() == 1) {
                    Handler(Looper.getMainLooper()).post(LayerLoadFailRunnable(layer, 1))
                }
            }
        }
    }

}
