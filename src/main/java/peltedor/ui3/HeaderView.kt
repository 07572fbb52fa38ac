package peltedor.ui3

/** The header of a group that is not Live. */
internal typealias HeaderView = ClassicHeaderView
