package binding

/** The header layout's views. */
typealias LayoutBinding = app.peltedor.databinding.HeaderBinding
