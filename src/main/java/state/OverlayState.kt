package state

/** Whether what is over a story shows. */
enum class OverlayState { Shown, Hidden }
