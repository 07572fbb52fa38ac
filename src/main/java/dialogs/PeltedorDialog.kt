package dialogs

/** A dialog over the story viewer, made with a theme. */
typealias PeltedorDialog = android.app.Dialog
