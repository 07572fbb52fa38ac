package com.appsamurai.peltedor.config

import com.appsamurai.peltedor.config.styling.bar.PeltedorBarStyling
import com.appsamurai.peltedor.config.styling.group.PeltedorStoryGroupStyling
import com.appsamurai.peltedor.config.styling.story.PeltedorStoryStyling

/**
 * The host's configuration. [labels] are the user's segments; [group] and [bar] style the
 * story-group bar, and [story] the story viewer, and [share] says how stories are shared.
 */
class PeltedorConfig private constructor(
    val labels: Set<String>?,
    val product: PeltedorProductConfig,
    val group: PeltedorStoryGroupStyling,
    val bar: PeltedorBarStyling,
    val story: PeltedorStoryStyling,
    val share: PeltedorShareConfig,
) {
    /** Called when the host wants the feed loaded again. */
    var onDataUpdate: (() -> Unit)? = null

    class Builder {
        private var labels: Set<String>? = null
        private var product = PeltedorProductConfig.Builder().build()
        private var group = PeltedorStoryGroupStyling.Builder().build()
        private var bar = PeltedorBarStyling.Builder().build()
        private var story = PeltedorStoryStyling.Builder().build()
        private var share = PeltedorShareConfig.Builder().build()

        fun setLabels(labels: Set<String>?) = apply { this.labels = labels }

        fun setProductConfig(product: PeltedorProductConfig) = apply { this.product = product }

        fun setStoryGroupStyling(group: PeltedorStoryGroupStyling) = apply { this.group = group }

        fun setBarStyling(bar: PeltedorBarStyling) = apply { this.bar = bar }

        fun setStoryStyling(story: PeltedorStoryStyling) = apply { this.story = story }

        fun setShareConfig(share: PeltedorShareConfig) = apply { this.share = share }

        fun build() = PeltedorConfig(labels, product, group, bar, story, share)
    }
}
