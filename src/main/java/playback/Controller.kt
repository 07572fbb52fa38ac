package playback

/**
 * The controls of one [player]; TaggedRunnable tag 12 pauses it when its state is 4.
 */
class Controller(@JvmField val player: Player)
