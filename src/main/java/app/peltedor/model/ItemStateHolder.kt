package app.peltedor.model

/** The data manager and the source of the data it hands on, by the names the view's parts use. */
typealias ItemStateHolder = peltedor.data.PeltedorDataManager
typealias RequestType = com.appsamurai.peltedor.PeltedorDataSource
