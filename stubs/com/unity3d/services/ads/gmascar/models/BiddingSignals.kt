/*
 * Stand-in for a Unity Ads SDK class, only passed on here.
 */
package com.unity3d.services.ads.gmascar.models

class BiddingSignals
