package peltedor.header

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import app.peltedor.model.PeltedorItem
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.config.PeltedorConfig

/**
 * One story's segment in the header, a bar in the context theme's progress-bar style, and the
 * story's timer: it reports the time played each second, in ms, and the story's end. While it
 * plays, the bar's max is the story's play time and its progress the time played.
 */
internal class SegmentView(context: Context, config: PeltedorConfig) : ProgressBar(context) {
    var onTimeUpdated: ((StoryGroupItem, PeltedorItem, Int) -> Unit)? = null

    var onTimeCompleted: ((StoryGroupItem, PeltedorItem) -> Unit)? = null

    var animator: ValueAnimator? = null

    var timer: CountDownTimer? = null

    private var group: StoryGroupItem? = null

    private var item: PeltedorItem? = null

    /** Plays [item] of [group] from its start, for [duration] ms. */
    fun start(group: StoryGroupItem, item: PeltedorItem, duration: Long) {
        this.group = group
        this.item = item
        resume(0, duration)
    }

    /**
     * Plays the rest of the story last started here: [elapsed] of its [lastTime] ms have played.
     * The bar fills over the time left, except in a Live group, whose bar stays as it is. A timer
     * already running stops first, so the story ends once.
     */
    fun resume(elapsed: Long, lastTime: Long) {
        val group = group ?: return
        val item = item ?: return
        animator?.cancel()
        timer?.cancel()
        if (group.type != StoryGroupType.Live) {
            max = lastTime.toInt()
            animator = ValueAnimator.ofInt(elapsed.toInt(), max).apply {
                duration = lastTime - elapsed
                interpolator = LinearInterpolator()
                addUpdateListener { progress = it.animatedValue as Int }
                start()
            }
        }
        timer = object : CountDownTimer(lastTime - elapsed, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                onTimeUpdated?.invoke(group, item, (lastTime - millisUntilFinished).toInt())
            }

            override fun onFinish() {
                onTimeCompleted?.invoke(group, item)
            }
        }.start()
    }
}
