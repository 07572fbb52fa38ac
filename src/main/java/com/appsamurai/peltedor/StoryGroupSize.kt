package com.appsamurai.peltedor

/**
 * The size of the bar's group cells; Custom takes the icon size the host gives.
 */
enum class StoryGroupSize {
    Small,
    Large,
    Custom,
}
