/*
 * Stand-in for the renderer's (DivKit's) action under its renamed name: one action of an
 * animator's end or cancel list, which ui.animation.AnimationListener hands to render.DivView.
 */
package actions

data class MediaSource(val logId: String, val url: String? = null)
