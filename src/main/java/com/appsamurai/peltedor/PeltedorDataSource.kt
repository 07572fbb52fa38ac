package com.appsamurai.peltedor

/**
 * Where data handed on to the host came from: the stories API, or what the device kept of it.
 */
enum class PeltedorDataSource {
    API,
    Local,
}
