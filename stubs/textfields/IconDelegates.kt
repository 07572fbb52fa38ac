/*
 * Stand-ins for Material's text field end-icon delegates (package-private in the library), as
 * SingleClickDispatcher 25-27 use them: the field's editText and refreshIconState, and the
 * dropdown's toggle, which does nothing here.
 */
package textfields

import android.widget.EditText

open class ClearTextIconDelegate(var editText: EditText? = null) {
    fun refreshIconState() {}
}

open class PasswordIconDelegate(var editText: EditText? = null) {
    fun refreshIconState() {}
}

open class DropdownIconDelegate {
    fun toggleDropdown() {}
}
