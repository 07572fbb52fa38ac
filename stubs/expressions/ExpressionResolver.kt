/*
 * Stand-in for the renderer's (DivKit's) expression resolver under its renamed name: it is only
 * passed along with each action to render.DivView.handleAction.
 */
package expressions

open class ExpressionResolver
