/*
 * Works as a property delegate that copies each new value into the player's group recycler view.
 * Kind 0, from the list constructor, sets peltedorGroupItems, and kind 1, which starts at null,
 * sets cart.
 */
package app.peltedor.ui

import app.peltedor.model.StoryGroupItem
import com.appsamurai.peltedor.data.managers.product.STRCart
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StateObservable : ObservableProperty<Any?> {
    val kind: Int
    val controller: PeltedorPlayer

    constructor(list: ArrayList<*>, controller: PeltedorPlayer) : super(list) {
        kind = 0
        this.controller = controller
    }

    constructor(controller: PeltedorPlayer) : super(null) {
        kind = 1
        this.controller = controller
    }

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            // toMutableList makes a new list, so later edits by the recycler view do not change
            // the delegated value.
            0 -> controller.groupRecyclerView.peltedorGroupItems = (newValue as List<StoryGroupItem>).toMutableList()
            else -> controller.groupRecyclerView.cart = newValue as STRCart?
        }
    }
}
