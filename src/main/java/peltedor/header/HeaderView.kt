package peltedor.header

/** A story header, Classic or Live. */
internal typealias HeaderView = BaseHeaderView
