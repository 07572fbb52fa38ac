package app.peltedor.util

import app.peltedor.groups.TitleStyleProvider

/**
 * Kind 21: the title's line height, 1.2 times its text size.
 */
internal class Factory(private val style: TitleStyleProvider, private val kind: Int) : () -> Any {
    override fun invoke(): Any = style.textSize.value * 1.2f
}
