/*
 * Stand-in for the push connector's Flutter receiver: b is the method channel its messages go to
 * (null until its plugin is attached), a(receiver, context, intent) its suspending onReceive. The
 * connector isn't here, so a does nothing.
 */
package org.symevik.flutter.connector

import Jb.MethodChannelHandler
import android.content.Context
import android.content.Intent

open class SymeVikReceiver {
    @JvmField var b: MethodChannelHandler? = null

    companion object {
        @JvmStatic
        suspend fun a(receiver: SymeVikReceiver, context: Context?, intent: Intent?): Any? = Unit
    }
}
