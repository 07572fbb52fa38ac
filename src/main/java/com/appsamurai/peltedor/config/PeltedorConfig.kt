package com.appsamurai.peltedor.config

import app.peltedor.model.GroupSettings
import com.appsamurai.peltedor.PeltedorLayoutDirection
import com.appsamurai.peltedor.config.styling.bar.PeltedorBarStyling
import com.appsamurai.peltedor.config.styling.group.PeltedorStoryGroupStyling
import com.appsamurai.peltedor.config.styling.story.PeltedorStoryStyling

/**
 * The host's configuration. [labels] are the user's segments; [group] and [bar] style the
 * story-group bar, and [story] the story viewer, and [share] says how stories are shared.
 * [customParameter], [isTestMode] and [userData] go with the host's requests; [layoutDirection]
 * is the direction the host lays stories out in.
 */
class PeltedorConfig private constructor(
    val labels: Set<String>?,
    val product: PeltedorProductConfig,
    val group: PeltedorStoryGroupStyling,
    val bar: PeltedorBarStyling,
    val story: PeltedorStoryStyling,
    val share: PeltedorShareConfig,
    val locale: String?,
    val customParameter: String?,
    val isTestMode: Boolean,
    val userData: Map<String, String>,
    val layoutDirection: PeltedorLayoutDirection,
) {
    /** The locale's language and country ("tr-TR" gives "tr" and "TR"); the device's when none is set. */
    val language: String? get() = locale?.substringBefore('-')?.takeIf { it.isNotBlank() }
    val country: String? get() = locale?.substringAfter('-', "")?.takeIf { it.isNotBlank() }

    /** The story-group style the stories API gave last, which the bar's styling is built from. */
    internal var peltedorStyle: GroupSettings? = null

    /** Called when the host wants the feed loaded again. */
    var onDataUpdate: (() -> Unit)? = null

    class Builder {
        private var labels: Set<String>? = null
        private var product = PeltedorProductConfig.Builder().build()
        private var group = PeltedorStoryGroupStyling.Builder().build()
        private var bar = PeltedorBarStyling.Builder().build()
        private var story = PeltedorStoryStyling.Builder().build()
        private var share = PeltedorShareConfig.Builder().build()
        private var locale: String? = null
        private var customParameter: String? = null
        private var testMode = false
        private var userData: Map<String, String> = emptyMap()
        private var layoutDirection = PeltedorLayoutDirection.LTR

        fun setLabels(labels: Set<String>?) = apply { this.labels = labels }

        fun setProductConfig(product: PeltedorProductConfig) = apply { this.product = product }

        fun setStoryGroupStyling(group: PeltedorStoryGroupStyling) = apply { this.group = group }

        fun setBarStyling(bar: PeltedorBarStyling) = apply { this.bar = bar }

        fun setStoryStyling(story: PeltedorStoryStyling) = apply { this.story = story }

        fun setShareConfig(share: PeltedorShareConfig) = apply { this.share = share }

        fun setLocale(locale: String?) = apply { this.locale = locale }

        fun setCustomParameter(parameter: String?) = apply { customParameter = parameter }

        fun setTestMode(testMode: Boolean) = apply { this.testMode = testMode }

        fun setUserData(data: Map<String, String>) = apply { userData = data }

        fun setLayoutDirection(direction: PeltedorLayoutDirection) = apply { layoutDirection = direction }

        fun build() = PeltedorConfig(labels, product, group, bar, story, share, locale, customParameter, testMode, userData, layoutDirection)
    }
}
