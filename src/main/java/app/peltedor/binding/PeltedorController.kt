package app.peltedor.binding

/** The main view, by the name its observers use. */
typealias PeltedorController = PeltedorView
