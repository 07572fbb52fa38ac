/*
 * Stand-in for a Flutter plugin's app-state node: whether it is active or stopped.
 */
package presenting

class AppStateNode {
    @JvmField var active = false
    @JvmField var stopped = false
}
