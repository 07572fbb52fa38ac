package listeners

/**
 * Holds the story player; TaggedRunnable tag 13 releases the player
 * when its state is 9.
 */
class PlayerHolder(@JvmField val player: Any?)
