package app.concurrent;

import com.google.common.util.concurrent.AbstractFuture;

/** A future already done with its value; NULL_VALUE is the one for null. */
public final class ValueFuture<V> extends AbstractFuture<V> {
    public static final ValueFuture NULL_VALUE = new ValueFuture(null, 0);

    public ValueFuture(V value, int kind) {
        set(value);
    }
}
