/* Stand-in for an obfuscated Chartboost SDK class that RunnableDispatcher passes on. */
package com.chartboost.sdk.ads

open class Ad_2
