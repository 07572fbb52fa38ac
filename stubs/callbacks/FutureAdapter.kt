/* Stand-in for androidx.concurrent's CallbackToFutureAdapter.getFuture under another name. */
package callbacks

import async.ListenableResult
import futures.Completer
import futures.Resolver

object FutureAdapter {
    @JvmStatic
    fun create(resolver: Resolver): ListenableResult = Completer.futureOf(resolver)
}
