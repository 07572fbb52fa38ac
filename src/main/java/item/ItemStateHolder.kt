package item

import android.graphics.Typeface

/**
 * A text item's state: the current state's animation draws with the typeface given to it.
 */
class ItemStateHolder {
    val dataState = ItemDataState()
}

class ItemDataState {
    var state: ItemState? = null

    fun current(): ItemState? = state
}

class ItemState(val animation: ItemAnimation?)

class ItemAnimation {
    var typeface: Typeface? = null
}
