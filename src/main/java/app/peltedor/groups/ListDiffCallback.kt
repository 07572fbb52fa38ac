/*
 * Compares an old and a new list for RecyclerView's DiffUtil, with type choosing the element kind:
 * story groups, cart items, strings, product variants, or lists ending in a product. DiffUtil
 * calls areItemsTheSame to pair rows and areContentsTheSame on paired rows to decide whether they
 * rebind. Elements are cast per type, so both lists must hold that type or null, and the adapter
 * is used only for type 0.
 */
package app.peltedor.groups

import androidx.recyclerview.widget.DiffUtil
import app.peltedor.model.StoryGroupItem
import storybar.StoryGroupAdapter
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.appsamurai.peltedor.data.managers.product.STRProductVariant

internal class ListDiffCallback(
    private val oldItems: List<*>,
    private val newItems: List<*>,
    private val myCustomAdapter: Any,
    val type: Int
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (this.type) {
            0 -> {
                // Content equality of story groups is delegated to the adapter, which must be a
                // StoryGroupAdapter or the cast fails.
                val oldGroup = oldItems[oldItemPosition] as StoryGroupItem?
                val newGroup = newItems[newItemPosition] as StoryGroupItem?
                (myCustomAdapter as StoryGroupAdapter).areContentsSame(oldGroup, newGroup)
            }
            // Here matching groupIds count as unchanged content, while rows are paired by label
            // first, so a relabeled group with the same id is treated as a new row.
            1 -> {
                val old = oldItems[oldItemPosition] as StoryGroupItem?
                val new = newItems[newItemPosition] as StoryGroupItem?
                old?.groupId == new?.groupId
            }
            2 -> {
                val oldCartItem = oldItems[oldItemPosition] as STRCartItem?

                val newCartItem = newItems[newItemPosition] as STRCartItem?

                val oldProductItem = oldCartItem?.item
                val newProductItem = newCartItem?.item
                // Stays false when the old cart item or its product is null, so such rows always
                // rebind; otherwise quantity, total and old total must also match, e.g. quantity 2
                // against 3 gives false.
                var isProductSame = false
                if (oldProductItem != null) {
                    isProductSame = oldProductItem.isContentSame(newProductItem)
                }
                isProductSame && (oldCartItem != null && newCartItem != null && oldCartItem.quantity == newCartItem.quantity && oldCartItem.totalPrice == newCartItem.totalPrice && oldCartItem.oldTotalPrice == newCartItem.oldTotalPrice)
            }
            3 -> {
                val old = oldItems[oldItemPosition] as String?
                val new = newItems[newItemPosition] as String?
                old == new
            }
            4 -> {
                // Two null variants compare equal, since both sides of each check are null.
                val old = oldItems[oldItemPosition] as STRProductVariant?
                val new = newItems[newItemPosition] as STRProductVariant?

                old?.value == new?.value && old?.isEnabled == new?.isEnabled
            }
            else -> {
                // Only the last element of each row's list is compared, by title, images, price
                // and sales price; a row list must not be empty, since last() throws on an empty
                // list.
                val old = (oldItems[oldItemPosition] as List<*>?)?.let { it.last() } as STRProductItem?
                val new = (newItems[newItemPosition] as List<*>?)?.let { it.last() } as STRProductItem?

                old?.title == new?.title && old?.imageUrls == new?.imageUrls && old?.price == new?.price && old?.salesPrice == new?.salesPrice
            }
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (this.type) {
            0 -> {
                // Rows are paired by groupId, so a group at a new index is detected as a move.
                val oldGroup = oldItems[oldItemPosition] as StoryGroupItem?
                val newGroup = newItems[newItemPosition] as StoryGroupItem?
                oldGroup?.groupId == newGroup?.groupId
            }
            1 -> {
                val old = oldItems[oldItemPosition] as StoryGroupItem?
                val new = newItems[newItemPosition] as StoryGroupItem?
                (old?.label ?: old?.groupId) == (new?.label ?: new?.groupId)
            }
            2 -> {
                // Types 2 to 5 pair rows by equals alone, so what counts as the same row depends
                // on each element's equals.
                oldItems[oldItemPosition] == newItems[newItemPosition]
            }
            3 -> {
                oldItems[oldItemPosition] == newItems[newItemPosition]
            }
            4 -> {
                oldItems[oldItemPosition] == newItems[newItemPosition]
            }
            else -> {
                oldItems[oldItemPosition] == newItems[newItemPosition]
            }
        }
    }
}
