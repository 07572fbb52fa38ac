package catalog

/** The product layer, whose item list is the cart's list. */
typealias CatalogView = peltedor.ui.ProductLayer
