package app.peltedor.groups

/** The bar's styling, its builder and the size it is made for, by the names the view's parts use. */
internal typealias GroupStyling = InstanceSetting
internal typealias GroupStylingBuilder = InstanceSettingsFactory
typealias SizeSpec = ViewParams
