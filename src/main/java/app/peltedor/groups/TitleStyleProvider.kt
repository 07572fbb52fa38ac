/*
 * Resolves the group title's text style from config, settings and scale. Each value is computed on
 * first read and then cached by Kotlin's lazy.
 */
package app.peltedor.groups

import android.graphics.Typeface

import app.peltedor.common.FloatFactory
import app.peltedor.common.IntFactory
import app.peltedor.model.GroupSettings
import app.peltedor.style.BaseGroupStyle
import app.peltedor.util.Factory

import com.appsamurai.peltedor.config.PeltedorConfig

internal class TitleStyleProvider(config: PeltedorConfig, settings: GroupSettings?, scale: ViewParams?) :
    BaseGroupStyle(config, settings, scale) {
    /**
     * Each factory is given this provider along with the inputs it needs, and lazy's default mode
     * synchronizes the first computation.
     */
    val textFont: Lazy<Typeface> = lazy { ValueFactory(config, this, settings, 0).invoke() as Typeface }
    val textVisible: Lazy<Boolean> = lazy { ValueFactory(config, this, settings, 2).invoke() as Boolean }
    val textAlignment: Lazy<Int> = lazy { IntFactory(29, this, settings).invoke() as Int }
    val textSize: Lazy<Float> = lazy { FloatFactory(15, this, scale, settings).invoke() as Float }
    val lineCount: Lazy<Int> = lazy { ValueFactory(config, this, settings, 1).invoke() as Int }
    val minLineCount: Lazy<Int> = lazy { MaxMinFactory(config, this, 1).invoke() as Int }
    val maxLineCount: Lazy<Int> = lazy { MaxMinFactory(config, this, 0).invoke() as Int }
    val lineHeight: Lazy<Float> = lazy { Factory(this, 21).invoke() as Float }
    /**
     * lines is only another name for lineCount and forces the same lazy value.
     */
    val lines: Int
        get() = lineCount.value
}
