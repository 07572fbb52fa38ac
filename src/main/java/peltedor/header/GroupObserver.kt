/*
 * Delegates HeaderHost's two observed properties and acts after each assignment, with the branch
 * chosen by the index given at construction. A non-null group item rebuilds the header inside the
 * host's container: it picks a live or classic header from the group type, stores it as the host's
 * header, and wires up the sponsored tag. A non-null current index pushes that index and its story
 * into the current header. Because header is lateinit, a group item must be assigned before any
 * current index, or reading header throws.
 */
package peltedor.header

import android.view.LayoutInflater
import android.view.View
import app.click.DualClickDispatcher
import app.peltedor.databinding.HeaderBinding
import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.StoryGroupType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class GroupObserver<T>(
    val groupView: HeaderHost,
    val index: Int,
) : ObservableProperty<T?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: T?,
        newValue: T?,
    ) {
        when (index) {
            0 -> {
                // A null group leaves the existing header and container as they were.
                val newStoryGroup = newValue as StoryGroupItem?

                newStoryGroup?.let { storyGroup ->
                    // Hidden while the header view is replaced
                    groupView.container.visibility = View.GONE

                    val container = groupView.container
                    container.removeAllViews()

                    // This constructor runs while the host's group property already holds the new
                    // value, because ObservableProperty stores the value before calling
                    // afterChange.
                    val headerView =
                        when (storyGroup.type) {
                            StoryGroupType.Live ->
                                LiveHeaderView(
                                    groupView,
                                    HeaderBinding.inflate(
                                        LayoutInflater.from(container.context),
                                    ),
                                )
                            else ->
                                ClassicHeaderView(
                                    groupView,
                                    HeaderBinding.inflate(LayoutInflater.from(container.context)),
                                )
                        }
                    // Stored here because every later index change reaches the header through
                    // groupView.header.
                    groupView.header = headerView

                    container.addView(headerView.itemBinding.viewBinding.root)
                    // A sponsored group's tag opens its info
                    storyGroup.sponsoredData?.let { data ->
                        headerView.itemBinding.viewBinding.sponsoredTag.apply {
                            text = data.tag
                            visibility = View.VISIBLE
                            setOnClickListener(DualClickDispatcher(7, groupView, data))
                        }
                    }
                    container.visibility = View.VISIBLE
                }
            }
            else -> {
                val newIndex = newValue as Int?

                newIndex?.let { currentIndex ->
                    groupView.header.peltedorCurrentIndex =
                        groupView.peltedorCurrentIndex
                    // The story is looked up by the index just assigned, so index 2 selects the
                    // third story.
                    groupView.header.peltedorItem =
                        groupView.peltedorGroupItem?.stories?.get(currentIndex)
                }
            }
        }
    }
}
