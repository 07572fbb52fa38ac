/*
 * Delegates a header view's observed properties and refreshes that view after each assignment. The
 * two public constructors take the same arguments in opposite order, and that order alone picks
 * which branch runs. The icon branch loads the group's icon with Glide. The other branch rewrites
 * the title and the container's spoken description using the host's story count.
 */
package peltedor.header

import app.peltedor.ui.FocalEffectGlideTransformation as FocalTransform
import com.appsamurai.peltedor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Index 0 reloads the group icon, any other index refreshes the title and its accessibility text
internal class HeaderObserver<T> private constructor(
    val index: Int,
    val header: BaseHeaderView,
    val groupView: HeaderHost,
) : ObservableProperty<T?>(null) {
    constructor(groupView: HeaderHost, header: BaseHeaderView) : this(0, header, groupView)

    constructor(header: BaseHeaderView, groupView: HeaderHost) : this(1, header, groupView)

    override fun afterChange(
        property: KProperty<*>,
        oldValue: T?,
        newValue: T?,
    ) {
        when (index) {
            0 -> {
                // RoundedCorners is added only for a positive width, because Glide's
                // RoundedCorners rejects a radius of 0; focal cropping applies in both cases.
                val transform =
                    if (groupView.remainingWidth > 0) {
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                FocalTransform(groupView.peltedorGroupItem?.style?.focalData),
                                RoundedCorners(groupView.remainingWidth),
                            ),
                        )
                    } else {
                        RequestOptions.bitmapTransform(MultiTransformation(FocalTransform(groupView.peltedorGroupItem?.style?.focalData)))
                    }

                // Loading through the application context ties the request to the app's lifetime
                // rather than to an activity.
                Glide
                    .with(
                        header.itemBinding.viewBinding.root.context
                            .applicationContext,
                    ).load(
                        header.groupView.peltedorGroupItem?.let {
                            // The full image is preferred over the thumbnail, and a thematic icon
                            // keyed by the header's label replaces both when one exists.
                            val icon = it.iconImageUrl ?: it.iconThumbnailUrl

                            if (it.thematicIcons != null && header.labelKey != null) {
                                it.thematicIcons[header.labelKey] ?: icon
                            } else {
                                icon
                            }
                        },
                    ).apply(transform)
                    .into(header.thumbnailView)
            }
            else -> {
                val itemBinding = header.itemBinding
                itemBinding.title.text = header.peltedorItem?.title
                // The index is 0-based, so it is shifted by one: index 2 in a group of 5 stories
                // reads as position 3 of 5.
                val message =
                    groupView.localization.getString(
                        R.string.peltedor_story_position,
                        header.peltedorCurrentIndex?.plus(1),
                        groupView.peltedorGroupItem?.stories?.size,
                    )
                itemBinding.container.contentDescription =
                    groupView.localization.getString(
                        R.string.peltedor_story_header_a11y,
                        message,
                        header.peltedorItem?.title,
                    )
                io.sentry.config.a_2.I(itemBinding.container)
            }
        }
    }
}
