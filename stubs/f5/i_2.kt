/*
 * Stand-in for an obfuscated outside class (library unclear); k(), run from a deferred task, does nothing here.
 */
package f5

open class i_2 {
    open fun k() {}
}
