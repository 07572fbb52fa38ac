package transformation

/** The group icon's focal-point crop, by the name the bar's icon views use. */
typealias IconStyleTransformation = app.peltedor.ui.FocalEffectGlideTransformation
