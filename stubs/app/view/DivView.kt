/*
 * Stand-in for DivKit's Div2View, the view a div is bound in (only passed on here).
 */
package app.view

interface DivView
