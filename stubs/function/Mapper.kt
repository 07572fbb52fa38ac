/* Stand-in for androidx.arch.core.util.Function (one input to one output), which ResultMapper implements. */
package function

interface Mapper {
    fun apply(input: Any?): Any?
}
