package app.peltedor.localization

import android.content.Context

/**
 * The library's texts, read from its string resources in the context's language.
 */
internal class Strings(private val context: Context) {
    /** The text of [id], with [args] put into its placeholders. */
    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    /** The same as getString, for a text with placeholders. */
    fun format(id: Int, vararg args: Any?): String = getString(id, *args)

    companion object {
        fun resolve(strings: Strings, id: Int): String = strings.getString(id)
    }
}
