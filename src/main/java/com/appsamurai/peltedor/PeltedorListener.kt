package com.appsamurai.peltedor

import app.peltedor.binding.PeltedorView
import peltedor.core.SelectionState

/**
 * What the host hears from a PeltedorView; every method does nothing unless overridden.
 */
interface PeltedorListener {
    /** The feed loaded (from the API, or what the device kept of it) with these groups. */
    fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource) {}

    fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {}

    /** An event the library reported, with the group and story it concerns, where known. */
    fun storyEvent(peltedorView: PeltedorView, event: SelectionState, storyGroup: StoryGroup?, story: Story?) {}

    fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {}

    fun peltedorSizeChanged(peltedorView: PeltedorView, size: Pair<Int, Int>) {}
}
