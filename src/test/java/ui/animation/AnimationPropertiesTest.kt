/*
 * Checks two parts of the animation code under Robolectric with a real application context. The
 * first is that an AnimationListener's last argument picks which animator callback runs its
 * actions. The second is that the variable properties convert values when they write and read.
 */
package ui.animation

import actions.DivAction
import android.animation.ValueAnimator
import common.ColorHolder
import expressions.ExpressionResolver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import render.DivView
import variables.ColorValue
import variables.IntegerValue
import variables.NumberValue

/**
 * Animator listeners running the renderer's actions, and the properties animating its variables.
 */
@RunWith(RobolectricTestRunner::class)
class AnimationPropertiesTest {
    @Test
    fun actionsRunOnEndAndOnCancel() {
        val view = DivView(RuntimeEnvironment.getApplication())
        val actions = listOf(DivAction("a"), DivAction("b"))
        val resolver = ExpressionResolver()
        // The expected list shows that kind 0 runs its actions only on end and kind 1 only on
        // cancel, so the second and fourth calls must record nothing and order is kept as actions
        // are handled.
        AnimationListener(actions, view, resolver, 0).onAnimationEnd(ValueAnimator())
        AnimationListener(actions, view, resolver, 0).onAnimationCancel(ValueAnimator())
        AnimationListener(actions.take(1), view, resolver, 1).onAnimationCancel(ValueAnimator())
        AnimationListener(actions, view, resolver, 1).onAnimationEnd(ValueAnimator())
        assertEquals(
            listOf("a" to "animation_end", "b" to "animation_end", "a" to "animation_cancel"),
            view.handledActions.map { it.first.logId to it.second },
        )
    }

    @Test
    fun propertiesWriteAndReadTheirVariables() {
        val number = NumberValue("n", 0.0)
        FloatValueProperty.FLOAT_VALUE.set(number, 2.5)
        assertEquals(2.5, number.currentValue())
        assertEquals(2.5f, FloatValueProperty.FLOAT_VALUE.get(number))

        val integer = IntegerValue("i", 0)
        // 7.9f is truncated, not rounded, to 7; the variable holds a Long while the property gives
        // back an Int.
        IntValueProperty.set(integer, 7.9f)
        assertEquals(7L, integer.currentValue())
        assertEquals(7, IntValueProperty.get(integer))

        val color = ColorValue("c", ColorHolder(0))
        ColorValueProperty.set(color, 0xFF112233.toInt())
        assertEquals(0xFF112233.toInt(), ColorValueProperty.get(color))
    }
}
