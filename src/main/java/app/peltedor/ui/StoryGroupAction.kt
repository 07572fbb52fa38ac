/*
 * Lets one class stand in for many presenter callbacks: each switchId maps to a fixed action on
 * the StoryGroupPresenter. These actions include refreshing, hiding the loading view, showing or
 * hiding the header, reporting a close, and building gesture callbacks and view holders from the
 * presenter's binding. Branches 0, 5, 6 and 7 all just call refresh.
 */
package app.peltedor.ui

import peltedor.core.SelectionState
import android.view.View
import app.tasks.TaggedRunnable
import peltedor.player.PeltedorItemView

/**
 * Runs one presenter action chosen by switchId. It returns Unit, except branch 4, which returns a
 * built PageGestureCallbacks, and branches 8–10, which return a view holder or item view.
 */
class StoryGroupAction(
    private val group: StoryGroupPresenter,
    private val switchId: Int,
) : () -> Any {

    override fun invoke(): Any {
        val h = group
        // Branches that only act yield Unit so the result still fits the () -> Any type.
        return when (switchId) {

            0 -> {
                h.refresh()
                Unit
            }

            1 -> {
                val z = h.loadingView
                // Clearing every pending callback first cancels a runnable still queued by the
                // fallback branch's postDelayed, so it cannot run after the view is hidden.
                z.handler.removeCallbacksAndMessages(null)
                z.view.visibility = View.INVISIBLE
                Unit
            }

            2 -> {
                h.updateState()
                Unit
            }

            3 -> {
                // The header is touched only when viewState is 4; in any other state this branch
                // does nothing.
                if (h.viewState == 4) {
                    val headerView = StoryGroupPresenter.headerHolder(h).headerView
                    headerView.hide()
                }
                Unit
            }

            4 -> {
                // Most hooks are method references bound to the presenter. onSwipeHorizontal and
                // onTouchUp instead copy the presenter's current property values, so a later
                // reassignment of those properties is not seen here.
                val config = PageGestureCallbacks()
                val h1 = group
                config.onNextClick = h1::onNextClick
                config.onPreviousClick = h1::onPreviousClick
                config.onSeek = h1::onSeek
                config.onControlsVisibilityToggle = h1::onControlsVisibilityToggle
                config.onOverlayVisibilityChange = h1::onOverlayVisibilityChange
                config.onSwipeHorizontal = h1.onSwipeHorizontal
                config.onSwipeDownComplete = h1::onSwipeDownComplete
                config.onSwipeDownCancel = h1::onSwipeDownCancel
                config.onSwipeDownMove = h1::onSwipeDownMove
                config.onSwipeUp = h1::onSwipeUp
                config.onPause = h1::onPause
                config.onResume = h1::resume
                config.onTouchUp = h1.onTouchUp
                config.isLayoutDirectionLtr = h1::isLayoutDirectionLtr
                config
            }

            5 -> {
                h.refresh()
                Unit
            }

            6 -> {
                h.refresh()
                Unit
            }

            7 -> {
                h.refresh()
                Unit
            }

            8 -> {
                val b1 = h.binding.stCartViewHolder
                val c = h.config
                // The cart holder is built with the presenter's config, while the center and item
                // views below take its strings.
                CartViewHolder(b1, c)
            }

            9 -> {
                val d = h.binding.stCenterViewHolder
                val d1 = h.strings
                CenterViewHolder(d, d1)
            }

            10 -> {
                val h1 = h.binding.stItemViewHolder
                val d = h.strings
                val e = PeltedorItemView(h1, d)
                val h2 = group
                // Starting and stopping the item view pauses and resumes the presenter, and user
                // seeks are forwarded to its seek handlers.
                e.onStart = h2::pause
                e.onStop = h2::resume
                e.onUserSeek = h2::onUserSeek
                e.onUserSeekStarted = h2::onSeekStarted
                e.onUserSeekEnded = h2::onSeekEnded
                e
            }

            11 -> {
                val events = h.events
                val stor = h.peltedorGroupItem
                val story = StoryGroupPresenter.storyItem(h)
                // The Closed event is sent with the current group and story item before onClosed
                // runs.
                events.sendEvent(SelectionState.Closed, stor, story)
                h.onClosed.invoke()
                Unit
            }

            12 -> {
                if (h.viewState == 4) {
                    val headerView = StoryGroupPresenter.headerHolder(h).headerView
                    headerView.show()
                }
                Unit
            }

            else -> {
                val loading = h.loadingView
                // The task is posted on the loading view's own handler, so branch 1's
                // removeCallbacksAndMessages(null) cancels it if it runs within the 500 ms delay.
                loading.handler.postDelayed(
                    TaggedRunnable(loading, 24),
                    500L
                )
                Unit
            }
        }
    }
}
