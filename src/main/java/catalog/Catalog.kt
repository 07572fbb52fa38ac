package catalog

/** The product layer, whose item list is the cart's list. */
typealias CatalogView = peltedor.ui.ProductLayer

/** The checkout dialog that LazyViewFactory kind 4's close button dismisses. */
typealias ListenerHolder = checkout.CheckoutDialog
