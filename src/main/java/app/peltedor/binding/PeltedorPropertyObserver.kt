package app.peltedor.binding

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.recyclerview.widget.DiffUtil
import app.peltedor.groups.ListDiffCallback
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.appsamurai.peltedor.PeltedorInit
import data.PeltedorDataSource
import peltedor.data.DataRequest
import peltedor.header.ClassicHeaderView
import peltedor.header.HeaderView
import peltedor.header.LiveHeaderView
import peltedor.header.HeaderHost
import kotlinx.coroutines.launch
import product.DefaultPriceFormatter
import storybar.StoryGroupAdapter
import storybar.StoryGroupAvatarView
import storybar.StoryGroupIconView
import storybar.StoryGroupRecyclerView
import transformation.IconStyleTransformation
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Each instance reacts in only one way, chosen by branch. Branch 0 expects a PeltedorView and
 * an Activity, 1 a StoryGroupAdapter and a StoryGroupRecyclerView, 2 and 3 an icon or avatar view
 * and a Context, 4 a ClassicHeaderView and a HeaderHost. A mismatched pair throws
 * ClassCastException.
 */
internal class PeltedorPropertyObserver<T> : ObservableProperty<T> {

    // Selects which observed property this instance reacts to.
    @JvmField
    val branch: Int

    @JvmField
    val target: Any?

    @JvmField
    val context: Any?

    constructor(
        branch: Int,
        initialValue: T,
        target: Any?,
        context: Any?
    ) : super(initialValue) {
        this.branch = branch
        this.target = target
        this.context = context
    }

    @Suppress("UNCHECKED_CAST")
    constructor(headerView: HeaderView, view: HeaderHost, branch: Int) : super(null as T) {
        this.branch = branch
        this.target = headerView
        this.context = view
    }

    @Suppress("UNCHECKED_CAST")
    public override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (branch) {
            0 -> {
                val view = target as PeltedorView
                // A blank peltedorId skips every step below, so nothing is loaded.
                if (!view.peltedorInit.peltedorId.isBlank()) {
                    // Update PeltedorProductConfig
                    view.peltedorInit.config.product.priceFormatter = DefaultPriceFormatter(context as Activity)

                    view.settings.peltedorInit = view.peltedorInit

                    val dataManager = view.dataManager
                    val peltedorInit = view.peltedorInit
                    // peltedorInit is read into a local first, so the coroutine uses this value
                    // even if view.peltedorInit is replaced before it runs.
                    dataManager.scope.launch {
                        dataManager.onPeltedorInitUpdated(peltedorInit)
                    }

                    val localizer = view.localizer
                    val language = view.peltedorInit.config.language
                    if (language != null) {
                        // Locale.ROOT keeps case mapping independent of the device locale; "TR"
                        // becomes "tr", not "tr" with a dotless i.
                        localizer.language = language.lowercase(Locale.ROOT)
                        // Copies the current configuration rather than changing the context's own.
                        val configuration = Configuration(localizer.context.resources.configuration)
                        localizer.language?.let { configuration.setLocale(Locale(it)) }
                        localizer.configuration = configuration
                    }

                    // Set before the loads below, so updates arriving during or after them reload
                    // PeltedorData.
                    view.peltedorInit.config.onDataUpdate = {
                        view.loadData(PeltedorDataSource.PeltedorData)
                    }
                    // The same token with other segment labels segments the loaded data again, with no new request.
                    val previous = oldValue as PeltedorInit
                    if (previous.peltedorId == view.peltedorInit.peltedorId && previous.config.labels != view.peltedorInit.config.labels) {
                        dataManager.load(DataRequest.Stage.Segments)
                        return
                    }
                    // PeltedorLocalData is requested before PeltedorData.
                    view.loadData(PeltedorDataSource.PeltedorLocalData)
                    view.loadData(PeltedorDataSource.PeltedorData)
                }
            }
            1 -> {
                val newAdapterData = newValue as List<StoryGroupItem>
                val oldAdapterData = oldValue as List<StoryGroupItem>
                val recyclerView = context as StoryGroupRecyclerView

                (target as StoryGroupAdapter).run {
                    // If old data size and new data size are equal, we need to compare contents.
                    if (oldAdapterData.size == newAdapterData.size) {
                        // For two empty lists this range is empty, so they count as identical.
                        for (i in 0..oldAdapterData.size.dec()) {
                            if (isSameGroup(
                                    oldAdapterData[i],
                                    newAdapterData[i]
                                )
                            ) {
                                continue
                            }
                            // If difference occurred in one of the items between old and new, dispatchUpdatesTo will be called.
                            return@run
                        }
                        // At this point, old data items and new data items are same. Diff callback won't be called.
                        // If we have cached adapter data, we need to set it back to initiate.
                        val cachedData = recyclerView.cachedAdapterData ?: return
                        // Cleared first, so the cached list is applied only once.
                        recyclerView.cachedAdapterData = null
                        recyclerView.setPeltedorAdapterData(cachedData)
                        // This return leaves afterChange entirely and skips the diff; return@run
                        // above only leaves run and falls through to it.
                        return
                    }
                }

                // The layout state is saved before the diff is dispatched and restored after, so
                // the earlier scroll position is reapplied.
                val layoutManagerState = recyclerView.layoutManager?.onSaveInstanceState()

                DiffUtil.calculateDiff(
                    ListDiffCallback(
                        oldAdapterData,
                        newAdapterData,
                        target as StoryGroupAdapter,
                        0
                    )
                ).dispatchUpdatesTo(
                    recyclerView.peltedorAdapter
                )

                recyclerView.layoutManager?.onRestoreInstanceState(layoutManagerState)
            }
            2 -> {
                val icon = target as StoryGroupIconView
                // Glide's RoundedCorners rejects a radius of zero or less, so rounding is added
                // only for a positive radius, after the icon style.
                val requestOptions = if (icon.avatarCornerRadius > 0) {
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            IconStyleTransformation(icon.peltedorGroupItem?.style?.iconStyle),
                            RoundedCorners(icon.avatarCornerRadius)
                        )
                    )
                } else {
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            IconStyleTransformation(icon.peltedorGroupItem?.style?.iconStyle)
                        )
                    )
                }
                // The application context ties the request to the app rather than to an activity.
                Glide.with(
                    (context as Context).applicationContext
                ).load(icon.iconUrl)
                    .apply(requestOptions).into(icon.iconImageView)
            }
            3 -> {
                val icon = target as StoryGroupAvatarView
                val requestOptions = if (icon.avatarCornerRadius > 0) {
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            IconStyleTransformation(icon.peltedorGroupItem?.style?.iconStyle),
                            RoundedCorners(icon.avatarCornerRadius)
                        )
                    )
                } else {
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            IconStyleTransformation(icon.peltedorGroupItem?.style?.iconStyle)
                        )
                    )
                }
                Glide.with(
                    (context as Context).applicationContext
                ).load(icon.iconUrl)
                    .apply(requestOptions).into(icon.iconImageView)
            }
            4 -> {
                val view = target as ClassicHeaderView
                view.segmentsView.activeSegmentIndex = view.activeStoryIndex
                val groupView = context as HeaderHost
                // The index is zero-based; index 0 of 5 stories passes 1 and 5. A null index or
                // story list passes null.
                val description = groupView.localizer.getString(
                    R.string.peltedor_story_position,
                    view.activeStoryIndex?.plus(1),
                    groupView.peltedorGroupItem?.stories?.size
                )
                view.binding.headerLayout.contentDescription = description
            }
            else -> {
                // Every branch other than 0 to 4 lands here and expects a LiveHeaderView.
                val view = target as LiveHeaderView
                view.segmentsView.activeSegmentIndex = view.activeStoryIndex
                val groupView = context as HeaderHost
                val description = groupView.localizer.getString(
                    R.string.peltedor_story_position,
                    view.activeStoryIndex?.plus(1),
                    groupView.peltedorGroupItem?.stories?.size
                )
                view.binding.headerLayout.contentDescription = description
            }
        }
    }
}
