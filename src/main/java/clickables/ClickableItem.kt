package clickables

/** An item whose click runs [action] (SingleClickDispatcher 15). */
class ClickableItem(val action: () -> Unit) {
    companion object {
        fun handleClick(item: ClickableItem) = item.action()
    }
}
