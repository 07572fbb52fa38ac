/*
 * Stand-in for Unity Ads' IUnityAdsTokenListener, only passed on here.
 */
package com.unity3d.ads

interface IUnityAdsTokenListener
