/*
 * Stand-in for DivKit's DivBase: a div and its extensions.
 */
package app.model

interface DivElement {
    fun extensions(): List<Any?>?
}
