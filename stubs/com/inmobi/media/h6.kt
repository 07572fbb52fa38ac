/* Stand-in for an obfuscated InMobi SDK class that RunnableDispatcher passes on. */
package com.inmobi.media

open class h6
