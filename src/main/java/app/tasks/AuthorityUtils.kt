package app.tasks

/** String joins used when building paths and authorities. */
object AuthorityUtils {
    @JvmStatic
    fun concat(a: String?, b: String?): String = a + b

    @JvmStatic
    fun concatThree(a: String?, b: String?, c: String?): String = a + b + c
}
