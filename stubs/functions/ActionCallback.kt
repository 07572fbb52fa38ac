/*
 * The back callback's action (androidx.activity's onBackInvoked lambda): a Kotlin () -> Unit.
 */
package functions

typealias ActionCallback = () -> Unit
