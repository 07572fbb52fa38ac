package app.peltedor.data

/** The data manager, as the view's parts name it. */
typealias ItemStateHolder = peltedor.data.PeltedorDataManager
typealias RequestType = com.appsamurai.peltedor.PeltedorDataSource
