package app.quiz.ui

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.EditText
import app.peltedor.localization.Strings
import app.peltedor.model.PeltedorImageQuizLayer
import app.peltedor.model.PeltedorPollLayerSerializer
import app.peltedor.model.PeltedorQuizLayer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import peltedor.core.SelectionState
import kotlin.jvm.internal.Ref
import util.withAlpha

/**
 * The quiz, poll and comment layers' listeners and helpers, through the layer views they act on.
 */
@RunWith(RobolectricTestRunner::class)
class QuizLayerViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun quiz(answer: Int? = null) = QuizLayerView(
        context,
        PeltedorImageQuizLayer(optionImages = listOf("a", "b", "c"), rightAnswerIndex = 0, texts = listOf("Cat", "Dog", "Fox"))
            .apply { userAnswerIndex = answer },
        Strings(context),
    )

    private fun poll(extra: String = "") = Json.decodeFromString(
        PeltedorPollLayerSerializer,
        """{"l_o_vote_count":1,"r_o_vote_count":2,"l_o_text":"Yes","r_o_text":"No","p_text":"P","o_h":0.5$extra}""",
    )

    @Test
    fun imagesAreCountedUntilAllLoadedAndTheFirstFailureIsReported() {
        val layer = quiz()
        var loads = 0
        var ready = 0
        var fails = 0
        layer.onLayerLoad = { loads++ }
        layer.onImageReady = { ready++ }
        layer.onLayerLoadFail = { fails++ }
        val first = ImageLoadCallback(0, layer)
        repeat(2) { first.onSuccess(null, false) }
        assertEquals(0, loads)
        first.onSuccess(null, true)
        assertEquals(1, loads)
        assertEquals(0, layer.loadedCount.get())
        repeat(3) { ImageLoadCallback(1, layer).onSuccess(null, false) }
        assertEquals(1, ready)

        repeat(2) { first.onFail() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, fails)
    }

    @Test
    fun revealDescribesEachOptionAndRoundsTheWrongBackgroundWithTheCornerRadius() {
        val layer = quiz(answer = 1)
        ResultRevealListener(layer.optionViews[1], layer, 0, 2f, 0, 12f).onAnimationEnd(ValueAnimator())

        val options = layer.optionViews
        assertEquals("Option A, Cat, , correct answer", options[0].optionImage.contentDescription)
        assertEquals("Option B, Dog, , wrong answer", options[1].optionImage.contentDescription)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, options[2].optionImage.importantForAccessibility)
        val wrongBg = options[1].optionImageWrongBgDrawable.drawable as GradientDrawable
        assertEquals(12f, wrongBg.cornerRadius)
        assertEquals(Color.WHITE.withAlpha(0.2f), wrongBg.color!!.defaultColor)
        assertTrue(options[0].optionImageBorderDrawable.drawable == null)
        assertTrue(options[2].optionImageBorderDrawable.drawable != null)
    }

    @Test
    fun borderedBackgroundTakesTheThemesBorderWhenTheLayerHasNone() {
        val drawable = GradientDrawable()
        StyleApplyListener(drawable, Color.RED, Defaults(poll(""","theme":"Dark""""), 0.3f)).onAnimationStart(ValueAnimator())
        assertEquals(Color.RED, drawable.color!!.defaultColor)
        assertEquals(1, shadowOf(drawable).strokeWidth)
        assertEquals(0xFF424242.toInt(), shadowOf(drawable).strokeColor)

        StyleApplyListener(drawable, Color.RED, Defaults(poll(""","p_border_color":"#FF0000FF""""), 1.2f)).onAnimationStart(ValueAnimator())
        assertEquals(2, shadowOf(drawable).strokeWidth)
        assertEquals(Color.BLUE, shadowOf(drawable).strokeColor)
    }

    @Test
    fun pollButtonsGetTheirStyleClicksAndLabelsForTheArrangement() {
        val badge = BadgeSettings(context, poll(""","primary_color":"#FF00FF00"""")).apply { buttonPadding = 9 }
        val arrangement = Ref.ObjectRef<ButtonArrangement>().apply { element = ButtonArrangement.BOTH }
        StyleApplyListener(badge, arrangement, 25).onAnimationStart(ValueAnimator())
        assertEquals(9, badge.leftButton.paddingLeft)
        assertEquals(9, badge.rightButton.paddingRight)
        val background = badge.backgroundView.background as GradientDrawable
        assertEquals(2.5f, background.cornerRadius)
        assertEquals(Color.GREEN, background.color!!.defaultColor)
        val clicks = mutableListOf<ButtonClickListener>()
        badge.onButtonClick = { clicks += it }
        badge.rightButton.performClick()
        assertEquals(listOf(ButtonClickListener.RIGHT), clicks)

        val pulse = ButtonPulseListener(badge, PropertyValuesHolder.ofFloat("scaleX", 1f), arrangement, "Yes" to "No")
        pulse.onAnimationEnd(ValueAnimator())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Yes", badge.startLabel.text.toString())
        assertEquals("No", badge.endLabel.text.toString())
        assertEquals(Gravity.LEFT or Gravity.CENTER_VERTICAL, badge.startLabel.gravity)
        assertEquals(Gravity.RIGHT or Gravity.CENTER_VERTICAL, badge.endLabel.gravity)

        arrangement.element = ButtonArrangement.END
        pulse.onAnimationEnd(ValueAnimator())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, badge.startLabel.visibility)
        assertEquals(View.VISIBLE, badge.endLabel.visibility)
    }

    @Test
    fun commentInputClearsAndDropsItsFocus() {
        val input = CommentInputView(EditText(context).apply { setText("hi") })
        CommentInputClickListener(0, input).onClick(null)
        assertEquals("", input.input.text.toString())

        val events = mutableListOf<SelectionState>()
        input.onUserReaction = { state, _, _, _, _ -> events += state }
        input.isFocused = true
        CommentInputClickListener(1, input).onClick(null)
        assertFalse(input.isFocused)
        assertEquals(listOf(SelectionState.CommentInputFocusClear), events)
    }

    @Test
    fun layerContainerActionsCollectCompleteCreateAndRefresh() {
        val owner = LayerContainer(context)
        val ready: () -> Unit = {}
        owner.onMetadataPartsReady = ready
        val collector = LayerActionLambda(owner, 0).invoke() as LayerMetadataCollector
        assertSame(ready, collector.onMetadataPartsReady)
        val layers = listOf<app.peltedor.model.PeltedorLayerItem>()
        collector.onUpdateLayers!!(layers)
        assertSame(layers, owner.layers)

        var completed = 0
        owner.onCompleted = { completed += if (owner.isCompleted) 1 else 100 }
        LayerActionLambda(owner, 5).invoke()
        assertEquals(1, completed)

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
        PendingLayerTask(0, layer).run()
        assertEquals("Q", layer.peltedorLayer!!.title)
        PendingLayerTask(1, layer).run()
        LayerLoadFailRunnable(GroupSizeValue().apply { onLayerLoadFail = { fails++ } }, 0).run()
        assertEquals(2, fails)
    }

    @Test
    fun paintsAreTheFillAndTheRoundStroke() {
        val settings = SettingsBuilder(Color.RED, Color.BLUE, 3f)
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
        line.measure(View.MeasureSpec.makeMeasureSpec(4, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        line.draw(canvas)
        val path = VerticalLineView::class.java.getDeclaredField("path").apply { isAccessible = true }.get(line) as Path
        val bounds = RectF().also { path.computeBounds(it, true) }
        assertEquals(50f, bounds.bottom)
    }
}
