/* Stand-in for an obfuscated Chartboost SDK class that RunnableDispatcher passes on. */
package com.chartboost.sdk.impl

open class i7_2
