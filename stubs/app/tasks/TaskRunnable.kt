/*
 * Stand-ins for outside runnables and reply targets: TaskRunnable kind 21 is the background fetch
 * that ListenerAdapter starts for a c_2 target; the fetch itself is unknown, so it completes the
 * future with the target's value. ReplyTarget is a reply target that ListenerAdapter 19 only casts to.
 */
package app.tasks

import futures.Completer
import io.sentry.internal.debugmeta.c_2

class TaskRunnable(val kind: Int, val target: c_2, val completer: Completer) : Runnable {
    override fun run() {
        completer.set(target.c)
    }
}

class ReplyTarget
