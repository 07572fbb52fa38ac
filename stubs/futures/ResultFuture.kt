/*
 * Stand-in for WorkManager's SettableFuture (its AbstractFuture's value field is package-private in
 * the served 2.7.1): a Guava AbstractFuture whose set, setException and setFuture are public, and
 * whose value becomes a CancelledState once it is cancelled.
 */
package futures

import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture

class ResultFuture : AbstractFuture<Any?>() {
    @JvmField @Volatile var value: Any? = null

    public override fun set(value: Any?) = super.set(value)

    public override fun setException(throwable: Throwable) = super.setException(throwable)

    public override fun setFuture(future: ListenableFuture<out Any?>) = super.setFuture(future)

    override fun afterDone() {
        if (isCancelled) value = CancelledState()
    }
}

/** WorkManager's AbstractFuture.Cancellation: the value of a cancelled future. */
class CancelledState
