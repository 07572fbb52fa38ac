package app.peltedor.ui

import android.widget.FrameLayout
import app.peltedor.localization.Strings
import com.appsamurai.peltedor.config.PeltedorConfig

/** Where a page shows the cart and product sheet of a product story. */
class CartViewHolder internal constructor(val container: FrameLayout, val config: PeltedorConfig)

/** Where a page shows what sits in its middle: the loading view. */
class CenterViewHolder internal constructor(val container: FrameLayout, internal val strings: Strings)
