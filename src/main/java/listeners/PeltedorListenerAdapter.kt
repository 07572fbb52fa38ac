package listeners

/**
 * The listener adapter that holds the story player; TaggedRunnable tag 13 releases the player
 * when its state is 9.
 */
class PeltedorListenerAdapter(@JvmField val player: Any?)
