/*
 * Delivers a registration event from SymeVikReceiver through the receiver's handler field b:
 * onUnregistered for kind 0, onRegistrationFailed for any other kind, each with the given map as
 * its argument.
 */
package app.symevik;

import Jb.MethodChannelHandler;

import java.util.Map;

import org.symevik.flutter.connector.SymeVikReceiver;

public final class SymeVikEventRunnable implements Runnable {
    // 0 reports an unregistration, anything else a failed registration
    public final int kind;
    public final SymeVikReceiver receiver;
    public final Map data;

    /**
     * The argument order differs from the field order, with kind passed last.
     */
    public SymeVikEventRunnable(SymeVikReceiver symeVikReceiver, Map map, int i) {
        this.kind = i;
        this.receiver = symeVikReceiver;
        this.data = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // b is read only when run executes, so if it is null at that moment nothing is
                // sent and the event is lost.
                MethodChannelHandler methodChannelHandler = this.receiver.b;
                if (methodChannelHandler != null) {
                    methodChannelHandler.invokeMethod("onUnregistered", this.data, null);
                    return;
                }
                return;
            default:
                MethodChannelHandler methodChannelHandler2 = this.receiver.b;
                if (methodChannelHandler2 != null) {
                    methodChannelHandler2.invokeMethod("onRegistrationFailed", this.data, null);
                    return;
                }
                return;
        }
    }
}
