/*
 * Works as a zero-argument lambda whose kind selects the work. Kind 0 builds a PeltedorLayerView
 * wired to the group's callbacks, and kind 1 builds a PeltedorOverlayView wired the same way. Kind
 * 2 reports story completion, and any other value opens a share dialog. Kinds 0 and 1 return the
 * built view and the others return Unit. Kind 0 gives its layer view instances of kinds 2 and 3 as
 * completion and share callbacks. The secondary constructor fixes kind at 1.
 */
package app.peltedor.ui

import analytics.AnalyticsEvent
import android.content.Context
import common.GroupCloseLambda
import events.GroupChangeLambda
import interaction.LayerEventLambda
import kotlin.jvm.internal.Lambda
import layer.PeltedorLayerView
import overlay.PeltedorOverlayView
import share.ShareDialog

class OverlayInitLambda(
    val group: StoryGroupPresenter,
    val context: Context,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    constructor(context: Context, group: StoryGroupPresenter) : this(group, context, 1)

    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val layerView = PeltedorLayerView(
                    group.binding.layerContainer,
                    group.config,
                    group.strings
                )
                layerView.onLayerEvent = GroupEventLambda(group, 11)
                layerView.onLayerUpdate = LayerEventLambda(group, 3)
                // These nested lambdas keep the same group and context, so completion and sharing
                // read group.story when they fire, not when they are built.
                layerView.onStoryComplete = OverlayInitLambda(group, context, 2)
                layerView.onShareClick = OverlayInitLambda(group, context, 3)
                layerView
            }
            1 -> {
                val overlayView = PeltedorOverlayView(
                    context,
                    group.binding.overlayContainer,
                    group.config,
                    group.tracker,
                    group.strings
                )
                overlayView.onCloseClick = GroupCloseLambda(group, 1)
                overlayView.onStoryGroupChange = GroupChangeLambda(group, 2)
                overlayView.onPause = group::pause
                overlayView.onResume = group::resume
                overlayView.onGroupReady = GroupStateLambda(group, 0)
                overlayView.onGroupReset = GroupStateLambda(group, 1)
                overlayView.onNextStory = GroupEventLambda(group, 1)
                overlayView.onPreviousStory = GroupEventLambda(group, 2)
                overlayView.onReplay = GroupEventLambda(group, 3)
                overlayView.onHoldStart = GroupEventLambda(group, 12)
                overlayView.onSessionTimeUpdated = group::onItemSessionTimeUpdated
                overlayView.onHoldEnd = GroupEventLambda(group, 13)
                // This reuses the layer view's share callback, so both share buttons run the same
                // handler.
                overlayView.onShareClick = group.layerView.onShareClick
                overlayView
            }
            2 -> {
                group.tracker.sendEvent(AnalyticsEvent.Complete, group.peltedorGroupItem, group.story)
                // The Complete event is sent first in every case; handleStoryComplete runs only
                // when e(context) returns false.
                if (!android.support.v4.media.session.a_2.e(context)) {
                    group.handleStoryComplete()
                }
                Unit
            }
            else -> {
                ShareDialog(
                    group.story?.shareType,
                    group.story?.type,
                    context,
                    group.config.share,
                    group.strings
                ).apply {
                    onShare = group::shareStory
                    storyId = group.story?.storyId
                }.show()
                Unit
            }
        }
}
