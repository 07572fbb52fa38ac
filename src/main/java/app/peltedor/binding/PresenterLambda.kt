/*
 * Builds, on request, one of several collaborators for a PeltedorView, chosen by a fixed index: a
 * data manager with its listeners attached, a story event bridge, a visibility tracker, or a
 * yes/no answer on whether the view is on screen. The tracker built for index 2 gets another
 * instance of this class with index 3 as its check, so those two branches work as a pair. Each
 * call builds a new object, and nothing is kept between calls.
 */
package app.peltedor.binding

import android.app.Activity
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import peltedor.data.PeltedorDataManager
import peltedor.core.StoryGroupEvents
import app.peltedor.tracking.VisibilityTracker

class PresenterLambda : Function0<Any> {
    val index: Int
    val owner: PeltedorView
    val activity: Activity

    constructor(owner: PeltedorView, activity: Activity, index: Int) {
        this.index = index
        this.owner = owner
        this.activity = activity
    }

    /**
     * Takes the same three values in a different parameter order, and leaves the instance in the
     * same state as the first constructor.
     */
    constructor(activity: Activity, owner: PeltedorView, index: Int) {
        this.index = index
        this.activity = activity
        this.owner = owner
    }

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val peltedorView = owner
                val dataManager =
                    PeltedorDataManager(activity, peltedorView.peltedorInit, PeltedorView.getGroupEvents(peltedorView))
                dataManager.updateListener = PeltedorCallbacks(peltedorView, 2)
                dataManager.loadListener = PeltedorDispatchFunction(
                    1, dataManager, PeltedorDataManager::class.java, "prepare", "prepare(Lapp/peltedor/model/PeltedorItem;)Ljava/lang/Object;", 0, 0
                )
                // The error listener is a StoryActionLambda with index 5, which reaches its else
                // branch and posts the message to the main thread.
                dataManager.errorListener = StoryActionLambda(peltedorView, 5)
                dataManager
            }
            1 -> {
                StoryGroupEvents(
                    activity,
                    owner::onStoryEvent,
                    owner::onStoryProductEvent
                )
            }
            2 -> {
                val visibilityTracker = VisibilityTracker()
                // Index 3 has no branch of its own, so it reaches the else branch below and
                // answers the on-screen question.
                visibilityTracker.isVisibleCheck = PresenterLambda(owner, activity, 3)
                visibilityTracker.onBecameVisible = PeltedorViewAction(owner, 6)
                visibilityTracker
            }
            else -> {
                // Whether the view is shown and at least partly on screen
                val isShown: Boolean
                val view: View = owner
                if (view.visibility == View.VISIBLE && view.alpha != 0f && view.parent != null) {
                    val rect = Rect()
                    view.getGlobalVisibleRect(rect)
                    val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
                    // Rect.intersect shrinks rect to the overlap and returns whether there is any
                    // overlap. For example, a view whose top is at 1800 on a 1920-pixel-high
                    // screen still counts as shown.
                    isShown = rect.intersect(Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels))
                } else {
                    isShown = false
                }
                isShown
            }
        }
    }
}
