package com.appsamurai.peltedor

/** The direction the host lays the stories out in: left to right, or right to left. */
enum class PeltedorLayoutDirection {
    LTR,
    RTL,
}
