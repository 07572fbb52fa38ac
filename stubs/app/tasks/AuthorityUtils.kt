/* Stand-in for an R8-outlined string helper: appends a number and then a text to a builder and returns the whole text. */
package app.tasks

object AuthorityUtils {
    @JvmStatic
    fun concat(number: Int, text: String, builder: StringBuilder): String = builder.append(number).append(text).toString()
}
