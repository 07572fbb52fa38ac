package checkout

/** The product sheet, whose Go to Checkout (SingleClickDispatcher 16) opens the checkout. */
typealias CheckoutView = peltedor.ui.GroupListContext

/** A checkout dialog; its close button (SingleClickDispatcher 17) dismisses it. */
typealias CheckoutDialog = android.app.Dialog
