/*
 * Stand-in for Unity Ads' UnityAds: its show completion states.
 */
package com.unity3d.ads

class UnityAds {
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }
}
