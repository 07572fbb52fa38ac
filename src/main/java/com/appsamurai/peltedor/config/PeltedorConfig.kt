package com.appsamurai.peltedor.config

/**
 * The host's configuration. [labels] are the user's segments.
 */
class PeltedorConfig private constructor(
    val labels: Set<String>?,
    val product: PeltedorProductConfig,
) {
    /** Called when the host wants the feed loaded again. */
    var onDataUpdate: (() -> Unit)? = null

    class Builder {
        private var labels: Set<String>? = null
        private var product = PeltedorProductConfig.Builder().build()

        fun setLabels(labels: Set<String>?) = apply { this.labels = labels }

        fun setProductConfig(product: PeltedorProductConfig) = apply { this.product = product }

        fun build() = PeltedorConfig(labels, product)
    }
}
