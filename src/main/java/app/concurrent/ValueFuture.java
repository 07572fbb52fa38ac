package app.concurrent;

import com.google.common.util.concurrent.AbstractFuture;

/** A future already done with its value (kind 0) or failed with it (kind 1); NULL_VALUE is the one for null. */
public final class ValueFuture<V> extends AbstractFuture<V> {
    public static final ValueFuture NULL_VALUE = new ValueFuture(null, 0);

    public ValueFuture(V value, int kind) {
        if (kind == 1) setException((Throwable) value); else set(value);
    }
}
