/*
 * Stand-in for Unity Ads' IUnityAdsInitializationListener (the called member only).
 */
package com.unity3d.ads

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
}
