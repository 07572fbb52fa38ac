package com.appsamurai.peltedor

/**
 * How far a story opened by the host (or a deep link's "play" value) plays on: through the
 * following groups (Default), to the end of its group (StoryGroup), or only that story (Story).
 */
enum class PlayMode(val value: String) {
    Default("default"),
    StoryGroup("story-group"),
    Story("story");

    companion object {
        /** The mode of [value]; an unknown value gives Default. */
        fun getFromValue(value: String?): PlayMode = entries.firstOrNull { it.value == value } ?: Default
    }
}
