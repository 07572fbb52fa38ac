/*
 * Wraps controller.onPlaybackResume(null, false) as a zero-argument lambda; every kind makes the
 * same call, and invoke returns Unit.
 */
package app.peltedor.ui

import kotlin.jvm.internal.Lambda

class PlaybackResumeLambda(val controller: PeltedorPlayer, val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> controller.onPlaybackResume(null, false)
            1 -> controller.onPlaybackResume(null, false)
            else -> controller.onPlaybackResume(null, false)
        }
        return Unit
    }
}
