package app.collections;

/** A marker for lists that only take elements of one type; it declares no members. */
public interface ListMarker {}
