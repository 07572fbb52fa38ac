/*
 * Stand-in for an obfuscated outside class (library unclear); a(event), run from a deferred task, does nothing here.
 */
package wb

open class j_2 {
    open fun a(event: h_2) {}
}
