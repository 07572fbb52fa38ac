/*
 * Stand-in for the SDK's repackaged copy of androidx.activity (a newer version than the served one)'s ComponentActivity: addObserverForBackInvoker, which hands the activity's back dispatcher to the given one once created, does nothing here.
 */
package e

open class n_2 {
    companion object {
        @JvmStatic
        @Suppress("FunctionName")
        fun `_access$addObserverForBackInvoker`(activity: n_2?, dispatcher: y_2?) {}
    }
}
