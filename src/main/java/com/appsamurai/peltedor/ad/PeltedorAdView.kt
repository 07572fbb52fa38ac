package com.appsamurai.peltedor.ad

import android.content.Context
import android.widget.FrameLayout

/**
 * The view an ad layer shows; the host app's ad integration fills it.
 */
open class PeltedorAdView(context: Context) : FrameLayout(context)
