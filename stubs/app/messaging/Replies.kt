/*
 * Stand-ins for the Flutter camera plugin's (pigeon) reply lambdas: ReplyBuffer is the no-op
 * reply `reply -> {}`, ResultCallback the channel reply that hands on to the caller's reply with
 * null; the numbers are the lambda classes' kinds.
 */
package app.messaging

import messaging.Reply

class ReplyBuffer(val kind: Int) : Reply {
    constructor() : this(0)

    override fun reply(t: Any?) {}
}

class ResultCallback(val callback: Reply, val kind: Int) : Reply {
    constructor(kind: Int, callback: Reply) : this(callback, kind)

    override fun reply(t: Any?) {
        callback.reply(null)
    }
}
