/* Stand-in for IronSource's InitializationListener (the SDK isn't served). */
package com.ironsource.mediationsdk.sdk

interface InitializationListener {
    fun onInitializationComplete()
}
