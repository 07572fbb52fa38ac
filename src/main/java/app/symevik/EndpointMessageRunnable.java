/*
 * Passes a map from SymeVikReceiver to the receiver's handler field b, choosing the method name
 * from kind: onNewEndpoint for 0, onMessage for any other value. The handler is read when run
 * executes, not when the runnable is built, so an event that runs after b is cleared is dropped.
 */
package app.symevik;

import Jb.MethodChannelHandler;

import java.util.Map;

import org.symevik.flutter.connector.SymeVikReceiver;

public final class EndpointMessageRunnable implements Runnable {
    // 0 reports a new endpoint, anything else a message
    public final int kind;
    public final SymeVikReceiver receiver;
    public final Object message;

    /**
     * The map is kept as a plain Object and handed unchanged to invokeMethod, and kind is the last
     * argument even though it is the first field.
     */
    public EndpointMessageRunnable(SymeVikReceiver symeVikReceiver, Map map, int i) {
        this.kind = i;
        this.receiver = symeVikReceiver;
        this.message = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MethodChannelHandler methodChannelHandler = this.receiver.b;
                if (methodChannelHandler != null) {
                    methodChannelHandler.invokeMethod("onNewEndpoint", this.message, null);
                    return;
                }
                return;
            default:
                MethodChannelHandler methodChannelHandler2 = this.receiver.b;
                if (methodChannelHandler2 != null) {
                    methodChannelHandler2.invokeMethod("onMessage", this.message, null);
                    return;
                }
                return;
        }
    }
}
