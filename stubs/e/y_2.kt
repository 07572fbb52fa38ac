/*
 * Stand-in for the SDK's repackaged copy of androidx.activity (a newer version than the served one)'s OnBackPressedDispatcher, only passed on here.
 */
package e

class y_2
