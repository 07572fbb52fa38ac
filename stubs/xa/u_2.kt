/*
 * Stand-in for an obfuscated outside type (its library is unknown) whose g(list, mode) and
 * i(list) peltedor.core.StoryListAction kinds 2 to 4 and above call with the shared list.
 */
package xa

interface u_2 {
    fun g(items: List<Any?>, mode: t_2): Any?

    fun i(items: List<Any?>): Any?
}

/** Stand-in for the outside constant that StoryListAction passes as the mode. */
enum class t_2 {
    g,
}
