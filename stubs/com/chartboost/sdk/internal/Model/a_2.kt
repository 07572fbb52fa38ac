/* Stand-in for an obfuscated Chartboost SDK class that RunnableDispatcher passes on. */
package com.chartboost.sdk.internal.Model

open class a_2
