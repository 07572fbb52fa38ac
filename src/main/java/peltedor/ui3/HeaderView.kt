package peltedor.ui3

/** A story header, Classic or Live. */
internal typealias HeaderView = BaseHeaderView
