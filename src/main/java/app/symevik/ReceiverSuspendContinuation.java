/*
 * Holds what a suspended call to SymeVikReceiver.a keeps across suspension: the receiver, intent
 * and wake lock, the state label and the value it resumes with.
 */
package app.symevik;

import android.content.Intent;
import android.os.PowerManager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.symevik.flutter.connector.SymeVikReceiver;

public final class ReceiverSuspendContinuation extends ContinuationImpl {
    public SymeVikReceiver receiver;
    public Intent intent;
    public PowerManager.WakeLock wakeLock;
    public int label;
    public Object result;
    public final SymeVikReceiver this$0;

    public ReceiverSuspendContinuation(SymeVikReceiver symeVikReceiver, ContinuationImpl continuation) {
        super(continuation);
        // Keeps the outer receiver so that resuming can call back into SymeVikReceiver.a.
        this.this$0 = symeVikReceiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the top bit of label, then re-enters SymeVikReceiver.a
        // with null for its other two arguments.
        this.label |= Integer.MIN_VALUE;
        return SymeVikReceiver.a(this.this$0, null, null, this);
    }
}
