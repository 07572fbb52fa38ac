/*
 * Stand-ins for the Flutter embedding's KeyEventChannel pending event (the handler that waits for
 * the framework's answer) and for R8's unboxed-enum values(): the values of an n-entry enum are 1..n
 * (0 stands for null).
 */
package channels

class PendingKeyEvent(val handler: Any?)

object Ordinals {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
