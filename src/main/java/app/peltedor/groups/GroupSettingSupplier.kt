/*
 * Resolves one list setting on demand: kind 0 gives the orientation and any other kind the section
 * count, falling back to StoryGroupDefaults.orientation or 1.
 */
package app.peltedor.groups

import app.peltedor.model.GroupSettings
import callback.ActionCallback
import com.appsamurai.peltedor.config.PeltedorConfig
import kotlin.jvm.internal.Lambda

internal class GroupSettingSupplier(
    private val config: PeltedorConfig,
    private val groupContext: GroupListStyle,
    private val itemStyle: GroupSettings?,
    private val kind: Int,
) : Lambda<Any>(0), ActionCallback {
    override fun invoke(): Any = when (kind) {
        0 -> {
            var resolved = config.bar.orientation ?: StoryGroupDefaults.orientation
            // With any ring style the item style replaces the bar config, even when the item value
            // is null and the default is used.
            if (groupContext.ringStyle() != RingStyle.None) {
                resolved = itemStyle?.orientation ?: StoryGroupDefaults.orientation
            }
            resolved
        }
        else -> {
            var resolved = config.bar.section ?: 1
            if (groupContext.ringStyle() != RingStyle.None) {
                resolved = itemStyle?.section ?: 1
            }
            resolved
        }
    }
}
