package segments

/**
 * A mark on a long video's progress line, at [position], a fraction of the line's length.
 */
internal class Segment(val position: Float)
