package app.collections;

/** A marker for the typed lists of this package; it declares no members. */
public interface BaseList {}
