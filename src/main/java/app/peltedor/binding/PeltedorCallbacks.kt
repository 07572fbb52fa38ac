package app.peltedor.binding

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import app.click.DispatchRunnable
import app.dispatch.TaggedRunnable
import com.appsamurai.peltedor.PeltedorDataSource
import app.peltedor.model.StoryGroupItem
import app.peltedor.model.PeltedorData
import font.FontRepository
import font.TypefaceLoader
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Lambda

/**
 * Two-argument callbacks of [PeltedorView], selected by [caseIndex]: opening a story group,
 * inserting an ad group after its group and delivering loaded data on the main thread, once its
 * style's title font has loaded.
 */
class PeltedorCallbacks(val peltedor: PeltedorView, val caseIndex: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val groupItem = p1 as StoryGroupItem
                val groupIndex = (p2 as Number).toInt()
                peltedor.apply {
                    // Capture the orientation only on the first open, so later opens keep the one
                    // in place before portrait was forced.
                    if (savedOrientation == null) {
                        val activity = activityRef?.get();
                        savedOrientation = if (activity != null) {
                            activity.requestedOrientation
                        } else {
                            null
                        }
                    }

                    // Outside portrait, the requested orientation is held as pending until the
                    // screen has turned.
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Do not do anything here.
                    } else {
                        pendingGroupIndex = groupIndex
                    }

                    // Portrait is requested even when the activity is gone; then nothing is
                    // forced.
                    activityRef?.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    // The configuration still shows the current orientation, so the group opens
                    // here only when already portrait.
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (!isFullscreen) {
                            // Cleared so the pending request is not shown a second time.
                            pendingGroupIndex = null
                            peltedor.showStoryGroup(groupIndex)
                        }
                    } else {
                        // Do not do anything here.
                    }
                }
            }

            1 -> {
                val adsGroupItem = p1 as StoryGroupItem
                val newAdGroupItem = p2 as StoryGroupItem
                val player = peltedor.player
                if (player != null) {
                    val presenter = player.presenter()
                    // The ad group goes right after the group it belongs to.
                    val index = presenter.peltedorGroupItems.indexOf(adsGroupItem) + 1
                    presenter.peltedorGroupItems.add(index, newAdGroupItem)
                    // The presenter is notified on the main thread with the insert position.
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(presenter, index, 14))
                }
            }

            else -> {
                // Null data and an empty group list both give four null placeholders.
                val storyData = p1 as PeltedorData?
                val dataSource = p2 as PeltedorDataSource
                // The style's title font loads here, on the data manager's thread, so the bar's titles
                // are styled with it.
                storyData?.animation?.titleFont?.let { font ->
                    runBlocking { TypefaceLoader(font, FontRepository(peltedor.context)) { font.typeface = it }.load() }
                }
                // Without groups, four empty placeholders are shown.
                val placeholderGroups = (storyData?.storyGroups?.takeIf { it.isNotEmpty() }
                    ?: List(4) { null })

                Handler(Looper.getMainLooper()).post(
                    TaggedRunnable(peltedor, storyData, placeholderGroups, dataSource, 1)
                )
            }
        }
        return Unit
    }
}
