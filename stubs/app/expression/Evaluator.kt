/*
 * Stand-in for DivKit's ExpressionResolver (only passed on here).
 */
package app.expression

interface Evaluator
