/*
 * Stand-in for the renderer's (DivKit's) action: one action of an
 * animator's end or cancel list, which ui.animation.AnimationListener hands to render.DivView.
 */
package actions

data class DivAction(val logId: String, val url: String? = null)
