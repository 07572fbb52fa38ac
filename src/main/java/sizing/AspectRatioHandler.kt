package sizing

/** Takes an image's height-to-width ratio, or null when there is none. */
typealias AspectRatioHandler = (Float?) -> Unit
