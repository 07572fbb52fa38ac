/*
 * Reads one group setting by kind: 0 gives spacing (default 0), 1 the cover position (default
 * StoryGroupDefaults.titlePosition), and any other kind cover visibility (default true).
 */
package app.peltedor.groups

import app.peltedor.model.GroupSettings
import callback.ActionCallback
import kotlin.jvm.internal.Lambda

internal class SettingSupplier(
    private val settings: GroupSettings?,
    private val kind: Int,
) : Lambda<Any>(0), ActionCallback {
    override fun invoke(): Any = when (kind) {
        0 -> settings?.spacing ?: 0
        1 -> settings?.style?.coverPosition ?: StoryGroupDefaults.titlePosition
        else -> settings?.style?.coverVisible ?: true
    }
}
