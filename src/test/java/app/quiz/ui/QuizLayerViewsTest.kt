/*
 * Robolectric tests that call the quiz layer helpers directly and check their effect through the
 * views and callbacks they touch. Each test builds real views from the application context and
 * runs a helper by hand. It then reads counters captured in lambdas, or the view's own state. The
 * tests share only the context, and none depends on another's order.
 */
package app.quiz.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import app.peltedor.localization.Strings
import app.peltedor.model.PeltedorImageQuizLayer
import app.peltedor.model.PeltedorQuizLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The quiz layers' listeners and helpers that no layer view of the viewer reaches, through the views they act on.
 */
@RunWith(RobolectricTestRunner::class)
class QuizLayerViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun readyImagesAreCountedUntilAllHaveLoaded() {
        // Three option images, so the ready callback should wait for three successful loads.
        val layer = QuizLayerView(context, PeltedorImageQuizLayer(optionImages = listOf("a", "b", "c")), Strings(context))
        var ready = 0
        layer.onImageReady = { ready++ }
        // Two of three successes leave the count short, so onImageReady must not fire yet.
        repeat(2) { ImageLoadCallback(1, layer).onSuccess(null, false) }
        assertEquals(0, ready)
        ImageLoadCallback(1, layer).onSuccess(null, false)
        assertEquals(1, ready)
    }

    @Test
    fun layerContainerActionsCollectCompleteCreateAndRefresh() {
        val owner = LayerContainer(context)
        val ready: () -> Unit = {}
        owner.onMetadataPartsReady = ready
        // Index 0 returns a collector bound to the container: it carries the container's ready
        // callback and writes layer updates back into owner.layers.
        val collector = LayerActionLambda(owner, 0).invoke() as LayerMetadataCollector
        assertSame(ready, collector.onMetadataPartsReady)
        val layers = listOf<app.peltedor.model.PeltedorLayerItem>()
        collector.onUpdateLayers!!(layers)
        assertSame(layers, owner.layers)

        var completed = 0
        // Adds 1 only if isCompleted is already true when onCompleted fires, so a total of 100
        // would mean the flag was set after the callback.
        owner.onCompleted = { completed += if (owner.isCompleted) 1 else 100 }
        LayerActionLambda(owner, 5).invoke()
        assertEquals(1, completed)

        // Index 2 adds one child; the Listener view added below makes two, and index 9 must
        // refresh that listener exactly once.
        LayerActionLambda(owner, 2).invoke()
        var refreshed = 0
        owner.container.addView(object : View(context), Listener { override fun refresh() { refreshed++ } })
        LayerActionLambda(owner, 9).invoke()
        assertEquals(2, owner.container.childCount)
        assertEquals(1, refreshed)
    }

    @Test
    fun pendingQuizLayerIsAppliedAndFailuresReported() {
        val layer = QuizLayer(context).apply { pendingLayer = PeltedorQuizLayer(title = "Q") }
        var fails = 0
        layer.onLayerLoadFail = { fails++ }
        // Index 0 copies pendingLayer into peltedorLayer, and index 1 reports a load failure
        // through onLayerLoadFail.
        PendingLayerTask(0, layer).run()
        assertEquals("Q", layer.peltedorLayer!!.title)
        PendingLayerTask(1, layer).run()
        assertEquals(1, fails)
    }

    @Test
    fun paintsAreTheFillAndTheRoundStroke() {
        val settings = PaintSettings(Color.RED, Color.BLUE, 3f)
        // Index 0 builds the fill paint from the first color, and index 1 builds the round-capped
        // stroke from the second color and the width.
        val fill = PaintFactory(0, settings).invoke()
        assertEquals(Paint.Style.FILL, fill.style)
        assertEquals(Color.RED, fill.color)
        val stroke = PaintFactory(1, settings).invoke()
        assertEquals(Paint.Style.STROKE, stroke.style)
        assertEquals(Color.BLUE, stroke.color)
        assertEquals(3f, stroke.strokeWidth)
        assertEquals(Paint.Cap.ROUND, stroke.strokeCap)
    }

    @Test
    fun dashedLineFollowsTheCurrentHeight() {
        val line = VerticalLineView(context).apply { lineWidth = 2f }
        val canvas = Canvas(android.graphics.Bitmap.createBitmap(10, 200, android.graphics.Bitmap.Config.ARGB_8888))
        line.measure(View.MeasureSpec.makeMeasureSpec(4, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        line.draw(canvas)
        // Remeasuring to a height of 50 and drawing again must rebuild the path, so its bottom
        // follows the new height, not the first 200.
        line.measure(View.MeasureSpec.makeMeasureSpec(4, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        line.draw(canvas)
        // The path is a private field, so reflection reads it for the bounds check.
        val path = VerticalLineView::class.java.getDeclaredField("path").apply { isAccessible = true }.get(line) as Path
        val bounds = RectF().also { path.computeBounds(it, true) }
        assertEquals(50f, bounds.bottom)
    }
}
