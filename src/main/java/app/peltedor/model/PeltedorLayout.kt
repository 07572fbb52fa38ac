package app.peltedor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The feed's "user" object: who the feed was made for.
 */
@Serializable
internal data class PeltedorLayout(
    @SerialName("id")
    val userId: String? = null,
)

/**
 * The feed's "nudge_settings" object.
 */
@Serializable
internal data class PeltedorEvents(
    @SerialName("views_count")
    val viewsCount: Int? = null,
)
