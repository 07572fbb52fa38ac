/*
 * Exposes a story group list's layout and color values as lazy properties, each computed by a
 * supplier on first access and then cached. Suppliers receive this style, the config, the group
 * settings and the scale factor, so values can depend on the base style.
 */
package app.peltedor.groups

import app.peltedor.style.BaseGroupStyle
import app.peltedor.model.GroupSettings
import com.appsamurai.peltedor.config.PeltedorConfig

internal class GroupListStyle(config: PeltedorConfig, group: GroupSettings?, scaleFactor: ViewParams?) :
    BaseGroupStyle(config, group, scaleFactor) {

    /**
     * Lazy delegation delays each supplier until the value is read, so passing this from the
     * constructor does not run them on a half-built object.
     */
    val orientation =
        lazy(GroupSettingSupplier(config, this, group, 0))
    val sections =
        lazy(GroupSettingSupplier(config, this, group, 1))
    val horizontalItemPadding =
        lazy(PaddingSupplier(this, config, group, scaleFactor, 0))
    val verticalItemPadding =
        lazy(PaddingSupplier(this, config, group, scaleFactor, 5))

    val backgroundColor =
        lazy(GroupValueSupplier(group, 0))

    /**
     * Margins pass the scale factor before the group, the reverse of the two paddings above.
     */
    val marginBottom = lazy(
        PaddingSupplier(
            this, config, scaleFactor, group, 4
        )
    )
    val marginTop = lazy(
        PaddingSupplier(
            this, config, scaleFactor, group, 1
        )
    )

    val marginEnd = lazy(
        PaddingSupplier(
            this, config, scaleFactor, group, 3
        )
    )
    val marginStart = lazy(
        PaddingSupplier(
            this, config, scaleFactor, group, 2
        )
    )

}
