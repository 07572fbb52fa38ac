/* Stand-in for an obfuscated supplier interface (library unclear): get() gives its value. */
package p_2

interface c_2 {
    fun get(): Any
}
