/*
 * Runs one of several actions for a PeltedorView, chosen by a fixed index, on a single untyped
 * argument that each branch casts to the type it needs. Every branch returns Unit. Indexes 0–4
 * cover requests, ad requests, preloading, action clicks and styling. Any other index treats the
 * argument as an error message and posts it to the main thread.
 */
package app.peltedor.binding

import android.os.Handler
import android.os.Looper
import com.appsamurai.peltedor.PeltedorDataSource
import app.peltedor.groups.InstanceSetting
import app.peltedor.groups.InstanceSettingsFactory
import app.peltedor.groups.ViewParams
import app.peltedor.model.StoryGroupItem
import app.peltedor.preload.PreloadTask
import app.peltedor.tasks.ErrorRunnable
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.ad.PeltedorAdViewListener

class StoryActionLambda : Function1<Any?, Any> {
    val index: Int
    val host: PeltedorView

    constructor(host: PeltedorView, index: Int) {
        this.index = index
        this.host = host
    }

    override fun invoke(value: Any?): Any {
        return when (index) {
            0 -> {
                val dataSource = value as PeltedorDataSource
                PeltedorView.request(host, dataSource, null, null, 6)
                Unit
            }
            1 -> {
                val listener = value as PeltedorAdViewListener
                host.peltedorAdViewProvider?.onRequest(listener)
                Unit
            }
            2 -> {
                val groupItem = value as StoryGroupItem
                val preloader = PeltedorView.getGroupPreloader(host)
                val groupId = groupItem.id
                // position is -1 when the group is not in the preloader's list. In that case the
                // loop below does nothing and no id is removed.
                val position = preloader.groups.indexOfFirst { it.id == groupId }
                preloader.maxIndex = Math.max(preloader.maxIndex, position)
                // Groups passed over no longer need preloading
                for (i in preloader.startIndex until position) {
                    preloader.pendingIds.remove(preloader.groups[i].id)
                }
                if (preloader.pendingIds.contains(groupId)) {
                    // A group whose id was already removed from pendingIds is not scheduled again.
                    preloader.scheduler.invoke(PreloadTask(preloader, groupItem, position))
                }
                Unit
            }
            3 -> {
                val story = value as Story
                host.peltedorListener?.peltedorActionClicked(host, story)
                Unit
            }
            4 -> {
                val sizeSpec = value as ViewParams?
                if (!host.peltedorInit.peltedorId.isBlank()) {
                    val groupViewFactory = host.peltedorInit.config.group.groupViewFactory
                    var groupStyling: InstanceSetting? = null
                    // With a custom group view factory, styling is built without the style and
                    // size. The styled build below is used only if that first build gives null.
                    if (groupViewFactory != null) {
                        groupStyling = InstanceSettingsFactory(host.peltedorInit.config, null, null).build()
                    }
                    if (groupStyling == null) {
                        groupStyling = InstanceSettingsFactory(
                            host.peltedorInit.config,
                            host.peltedorInit.config.peltedorStyle,
                            sizeSpec
                        ).build()
                    }
                    host.groupStyling = groupStyling
                    PeltedorView.updateStyling(host)
                    val size = groupStyling.sizeSpec?.size
                    if (size != null) {
                        // The size floats are truncated to ints, so a size of 120.7 × 200.2 is
                        // reported as (120, 200).
                        host.peltedorListener?.peltedorSizeChanged(
                            host,
                            Pair(size.width.toInt(), size.height.toInt())
                        )
                    }
                }
                Unit
            }
            else -> {
                val errorMessage = value as String
                // Posting to the main looper runs the error runnable on the main thread, whichever
                // thread calls this.
                Handler(Looper.getMainLooper()).post(ErrorRunnable(16, host, errorMessage))
                Unit
            }
        }
    }
}
