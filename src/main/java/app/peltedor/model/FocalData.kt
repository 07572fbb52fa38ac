/*
 * Serializable point of x, y and z, defaulting to 50, 50 and 1.
 */
package app.peltedor.model

import kotlinx.serialization.Serializable

@Serializable
data class FocalData(
    val x: Float? = 50f,
    val y: Float? = 50f,
    val z: Float? = 1f
)
