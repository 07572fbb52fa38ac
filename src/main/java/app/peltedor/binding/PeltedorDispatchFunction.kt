/*
 * Calls one member on a bound receiver, where caseIndex picks both the receiver's expected type
 * and the member to call. The argument p1 is cast differently in each case, so each caseIndex must
 * be paired with a matching receiver and argument type, or the cast throws ClassCastException. The
 * timer cases first store the new value on the controller. Two of them then run its end or tick
 * actions on the main thread, posting a TimerTask when called from another thread. The last branch
 * turns name/value pairs into VariableItem rows for the binder's adapter, and every case except
 * case 0 returns Unit.
 */
package app.peltedor.binding

import app.click.TimerController
import app.dispatch.TimerTask
import app.peltedor.model.ArrayValue
import app.peltedor.model.BooleanValue
import app.peltedor.model.ColorValue
import app.peltedor.model.DictValue
import app.peltedor.model.DivErrors
import app.peltedor.model.DivView
import app.peltedor.model.ErrorReporter
import app.peltedor.model.IntegerValue
import peltedor.data.PeltedorDataManager
import app.peltedor.model.MainThreadGuard
import app.peltedor.model.NumberValue
import app.peltedor.model.StoryEvent
import app.peltedor.model.PeltedorItem
import peltedor.core.PeltedorLoadCoroutine
import app.peltedor.model.StringValue
import app.peltedor.model.UrlValue
import app.peltedor.model.ValueType
import app.peltedor.model.VariableBinder
import app.peltedor.model.VariableItem
import app.peltedor.ui.StoryGroupPresenter
import app.peltedor.ui.TapHandler
import io.appmetrica.analytics.impl.io_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

/**
 * One-argument bound function reference; [caseIndex] selects the referenced member
 * that is called on the bound receiver.
 */
class PeltedorDispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val peltedorItem = p1 as PeltedorItem
                val dataManager = receiver as PeltedorDataManager
                // Blocks the calling thread until the load coroutine finishes on the data
                // manager's dispatcher, then returns its result; this is the only case that
                // returns early instead of reaching the Unit at the end.
                return runBlocking(
                    dataManager.dispatcher.value as CoroutineDispatcher,
                    PeltedorLoadCoroutine(dataManager, peltedorItem, 4)
                )
            }

            1 -> {
                val error = p1 as Throwable
                (receiver as ErrorReporter).onError(error)
            }

            // Cases 2 and 3 do the same thing, storing the value only and running no actions.
            2 -> {
                val value = (p1 as Number).toLong()
                (receiver as TimerController).updateValue(value)
            }

            3 -> {
                val value = (p1 as Number).toLong()
                (receiver as TimerController).updateValue(value)
            }

            4 -> {
                val value = (p1 as Number).toLong()
                val timerController = (receiver as TimerController)
                timerController.updateValue(value)
                // Actions run only on the main thread; from any other thread a TimerTask is posted
                // instead, and the value above has already been updated either way.
                if (MainThreadGuard.isMainThread()) {
                    val div2View = timerController.divView
                    // Without an attached view the end actions are skipped and nothing is posted.
                    if (div2View != null) {
                        val expressionResolver = div2View.getExpressionResolver()
                        timerController.actionHandler.handleActions(
                            div2View,
                            expressionResolver,
                            timerController.endActions,
                            "timer",
                            null
                        )
                    }
                } else {
                    MainThreadGuard.handler.post(TimerTask(timerController, 0))
                }
            }

            5 -> {
                val value = (p1 as Number).toLong()
                val timerController = (receiver as TimerController)
                timerController.updateValue(value)
                if (MainThreadGuard.isMainThread()) {
                    val div2View = timerController.divView
                    if (div2View != null) {
                        val expressionResolver = div2View.getExpressionResolver()
                        timerController.actionHandler.handleActions(
                            div2View,
                            expressionResolver,
                            timerController.tickActions,
                            "timer",
                            null
                        )
                    }
                } else {
                    // Posts with tag 1, while the end-actions branch in case 4 posts with tag 0.
                    MainThreadGuard.handler.post(TimerTask(timerController, 1))
                }
            }

            6 -> (receiver as TapHandler).onTap(p1 as Pair<Float, Float>)
            7 -> (receiver as TapHandler).onDoubleTap(p1 as Pair<Float, Float>)

            8 -> (receiver as StoryGroupPresenter).play((p1 as Number).toLong())
            // Cases 9 and 13 both pause, passing the same Boolean argument.
            9, 13 -> (receiver as StoryGroupPresenter).pause(p1 as Boolean)
            10 -> (receiver as StoryGroupPresenter).playSpotlightAd(p1 as StoryEvent)
            11 -> (receiver as StoryGroupPresenter).updateProgress((p1 as Number).toLong())
            12 -> (receiver as StoryGroupPresenter).updatePlayback(p1 as Boolean)
            // This cast allows null, unlike the other numeric cases, which call toLong on a
            // non-null Number.
            14 -> (receiver as StoryGroupPresenter).updateDuration(p1 as Long?)

            15 -> {
                val translationY = (p1 as Number).toFloat()
                val storyGroupView = receiver as StoryGroupPresenter
                // Running animations are cancelled before the swipe callback gets the translation
                // and y is set, so the view ends at this value. For example, 120f is passed to
                // onSwipeDown and then assigned to y.
                storyGroupView.cancelAnimations()
                storyGroupView.onSwipeDown.invoke(translationY)
                storyGroupView.y = translationY
            }

            16 -> (receiver as StoryGroupPresenter).handleSelection(p1 as Pair<*, *>)

            17 -> {
                val error = p1 as Throwable
                DivErrors.logError(receiver as DivView, error)
            }

            else -> {
                // Each pair holds a variable name and its typed value, and the rows keep the order
                // of this list.
                val properties = p1 as List<Pair<String, ValueType>>
                val variableBinder = (receiver as VariableBinder)
                val variableItemList = properties.map { property ->
                    val variableName = property.first
                    val valueType = property.second
                    val typeName = valueType.getName()
                    // Each value subtype maps to a fixed lowercase type label; for example, a
                    // ColorValue becomes "color".
                    val type = when (valueType) {
                        is ArrayValue -> "array"
                        is BooleanValue -> "boolean"
                        is ColorValue -> "color"
                        is DictValue -> "dict"
                        is NumberValue -> "number"
                        is IntegerValue -> "integer"
                        is StringValue -> "string"
                        is UrlValue -> "url"
                    }
                    // The value is kept only as its toString text, so arrays and dicts show up in
                    // their string form.
                    val value = valueType.getValue().toString()
                    VariableItem(
                        typeName,
                        variableName,
                        type,
                        value
                    )
                }

                val commitCallback = io_2(variableBinder, 17)
                // The whole row list is replaced in one submitList call, with the io_2 callback
                // built from the binder and tag 17 passed along.
                variableBinder.adapter.submitList(
                    variableItemList,
                    commitCallback
                )
            }
        }
        return Unit
    }
}
