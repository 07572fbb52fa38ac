package clickproxies

import android.view.View

/** Hands a click on to [target] (SingleClickDispatcher 4). */
class ClickForwarder(val target: View)
