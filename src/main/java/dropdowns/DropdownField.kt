package dropdowns

import android.app.AlertDialog

/**
 * A field whose options open in [optionsDialog] (SingleClickDispatcher 3), the picked one
 * ([selectedOption], its index) marked.
 */
class DropdownField(val optionsDialog: AlertDialog) {
    var selectedOption: Int? = null
}
