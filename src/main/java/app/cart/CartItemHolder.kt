/*
 * Wraps a CartItemView as a RecyclerView row and keeps its CartListAdapter reachable.
 */
package app.cart

import androidx.recyclerview.widget.RecyclerView

class CartItemHolder(val adapter: CartListAdapter, val cartView: CartItemView) :
    RecyclerView.ViewHolder(
        cartView,
    )
