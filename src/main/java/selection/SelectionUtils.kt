package selection

import dropdowns.DropdownField

object SelectionUtils {
    /** Marks the option at [index] as the picked one in [field]'s options list. */
    fun applySelection(field: DropdownField, index: Int) {
        field.optionsDialog.listView?.setItemChecked(index, true)
    }
}
