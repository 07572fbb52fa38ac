/*
 * Stand-in for the SDK's repackaged ExoPlayer's Timeline: p() is isEmpty, g(uid, period) getPeriodByUid (which fills nothing here).
 */
package R3

open class G_2 {
    open fun p(): Boolean = true

    open fun g(uid: Any, period: E_2): E_2 = period
}
