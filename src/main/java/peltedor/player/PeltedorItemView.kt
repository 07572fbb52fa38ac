/*
 * Owns the container for a story item's player controls. Assigning peltedorItem empties and hides
 * the container; for LongVideo items it then inflates the controls layout, binds its play/pause
 * icon, seek bar and time text, and shows the result. User actions reach the host through the
 * onStart and onStop hooks and through seek lambdas that the host assigns. SeekBarListener calls
 * those seek lambdas, so they must be set before the seek bar is touched. A LongVideo layout that
 * lacks any required child throws.
 */
package peltedor.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.peltedor.localization.Strings
import app.ui.PlayerControlsView
import app.ui.binding.ControlsBinding
import com.appsamurai.peltedor.R
import com.appsamurai.peltedor.StoryType
import app.peltedor.model.PeltedorItem
import kotlin.properties.Delegates
import app.peltedor.layout.ViewLookup as ViewFinder

internal class PeltedorItemView(
    val container: ViewGroup,
    val localizationManager: Strings
) {
    /**
     * Hooks set by the host; when a hook is null, the matching user action does nothing.
     */
    var onStart: (() -> Unit)? = null
    var onStop: (() -> Unit)? = null

    /** The controls' play (resume) and pause: [onStop] and [onStart]. */
    val onUserResume: () -> Unit = { onStop?.invoke() }
    val onUserPause: () -> Unit = { onStart?.invoke() }

    var controls: PlayerControlsView? = null

    /**
     * Reading any of these before the host assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var onUserSeekStarted: () -> Unit
    lateinit var onUserSeekEnded: () -> Unit
    lateinit var onUserSeek: (Long) -> Unit

    /**
     * Null leaves container and controls untouched; any item clears the container, and only a
     * LongVideo item rebuilds and shows the controls.
     */
    internal var peltedorItem: PeltedorItem? by Delegates.observable<PeltedorItem?>(null) { _, _, newValue ->
        newValue?.let { item ->
            container.visibility = View.GONE
            // The old views are removed before any new inflation, so if binding fails below, the
            // container is still left empty and hidden.
            container.removeAllViews()
            var newLayout: PlayerControlsView? = null
            if (item.type == StoryType.LongVideo) {
                // The layout is inflated without a parent, so no root layout params are applied;
                // the view is attached later through addView.
                val view = LayoutInflater.from(container.context).inflate(R.layout.peltedor_player_controls, null, false)
                // Bind the player controls; a missing child view is reported by its resource name
                var missingId = R.id.st_play_pause_button
                // missingId moves forward just before each lookup, so the exception names the
                // first required child that is absent.
                val icon = ViewFinder.findChildViewById(R.id.st_play_pause_button, view) as ImageView?
                if (icon != null) {
                    missingId = R.id.st_seek_bar
                    val seekBar = ViewFinder.findChildViewById(R.id.st_seek_bar, view) as SeekBar?
                    if (seekBar != null) {
                        missingId = R.id.st_time_text
                        val timeText = ViewFinder.findChildViewById(R.id.st_time_text, view) as TextView?
                        if (timeText != null) {
                            // The layout root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            val binding = ControlsBinding(view as RelativeLayout, icon, seekBar, timeText)
                            newLayout = PlayerControlsView(this@PeltedorItemView, binding)
                        }
                    }
                }
                if (newLayout == null) {
                    // This is reached only for LongVideo items, and when it throws, controls still
                    // holds the previous controls.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                    )
                }
            }
            // For other story types the container stays hidden and empty while controls keeps the
            // previous controls.
            if (newLayout != null) {
                controls = newLayout
                controls?.let {
                    // The controls expose their root view as lock, which must be a ViewGroup to be
                    // added here.
                    container.addView(it.lock as ViewGroup)
                    container.visibility = View.VISIBLE
                }
            }
        }
    }

    internal var peltedorCurrentIndex: Int? by Delegates.observable<Int?>(null) { _, _, _ ->
        if (controls != null) {
            val index = peltedorCurrentIndex
        }
    }
}
