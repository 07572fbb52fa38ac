/* Stand-in for androidx.concurrent's CallbackToFutureAdapter.getFuture under another name. */
package callbacks

import com.google.common.util.concurrent.ListenableFuture
import futures.Completer
import futures.Resolver

object FutureAdapter {
    @JvmStatic
    fun create(resolver: Resolver): ListenableFuture<Any?> = Completer.futureOf(resolver)
}
