package data

/** Which data the view loads: the stories API's (PeltedorData) or what the device kept (PeltedorLocalData). */
enum class PeltedorDataSource { PeltedorData, PeltedorLocalData }
