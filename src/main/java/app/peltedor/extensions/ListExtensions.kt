package app.peltedor.extensions

/** The element at [index], or null when the index is null or out of range. */
internal fun <T> List<T>.getOrNull(index: Int?): T? = index?.takeIf { it in indices }?.let { get(it) }
