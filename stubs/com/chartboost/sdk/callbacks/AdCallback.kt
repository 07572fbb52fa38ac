/* Stand-in for Chartboost's AdCallback (its ad callbacks, which RunnableDispatcher 6 hands on to the SDK). */
package com.chartboost.sdk.callbacks

interface AdCallback
