package callback

/** A lazy value's initializer. */
typealias ActionCallback = () -> Any
