/* Stand-in for the DivKit view state that an overflow menu (SingleClickDispatcher 5) reads: its host view and expression resolver. */
package menustate

class MenuState(val host: Any?, val resolver: Any?)
