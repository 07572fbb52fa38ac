package app.peltedor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a layer animates in: what moves together, in which order, for how long.
 */
@Serializable
internal data class AnimationScheme(
    val type: String? = null,
    @SerialName("animated_by")
    val animatedBy: AnimatedBy = AnimatedBy.Box,
    val direction: AnimationDirection = AnimationDirection.Ascending,
    val duration: Float? = null,
    val delay: Float? = null,
)
