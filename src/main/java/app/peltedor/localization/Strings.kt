package app.peltedor.localization

import android.content.Context
import android.content.res.Configuration

/**
 * The library's texts, read from its string resources in the context's language.
 */
internal class Strings(val context: Context) {
    /** The language the texts are in (lower case); the device's while null. */
    var language: String? = null

    /** The configuration with [language]'s locale, which the texts are read in; the context's own while null. */
    var configuration: Configuration? = null

    /** The text of [id], with [args] put into its placeholders. */
    fun getString(id: Int, vararg args: Any?): String =
        (configuration?.let { context.createConfigurationContext(it) } ?: context).getString(id, *args)

    /** The same as getString, for a text with placeholders. */
    fun format(id: Int, vararg args: Any?): String = getString(id, *args)

    companion object {
        fun resolve(strings: Strings, id: Int): String = strings.getString(id)
    }
}
