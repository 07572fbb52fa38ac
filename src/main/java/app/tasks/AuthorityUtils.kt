package app.tasks

/** String joins used when building paths and authorities. */
object AuthorityUtils {
    @JvmStatic
    fun concat(a: String?, b: String?): String = a + b

    @JvmStatic
    fun concat(number: Int, text: String, builder: StringBuilder): String = builder.append(number).append(text).toString()

    @JvmStatic
    fun concatThree(a: String?, b: String?, c: String?): String = a + b + c
}
