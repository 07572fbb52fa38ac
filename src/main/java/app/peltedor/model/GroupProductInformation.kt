/*
 * Internal record tying a product and its group to an id and a story, with all four fields
 * nullable.
 */
package app.peltedor.model

internal data class GroupProductInformation(
    val id: String?,
    val productId: String?,
    val productGroupId: String?,
    val storyId: String?,
)
