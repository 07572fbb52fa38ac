package com.appsamurai.peltedor

import com.appsamurai.peltedor.config.PeltedorConfig

/**
 * What the library starts with: the token of the stories feed and the host's configuration.
 */
data class PeltedorInit(
    val peltedorId: String,
    val config: PeltedorConfig = PeltedorConfig.Builder().build(),
)
