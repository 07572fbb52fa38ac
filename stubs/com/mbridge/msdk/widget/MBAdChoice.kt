/* Stand-in for Mintegral's AdChoice view (SingleClickDispatcher 14); the SDK is not available. */
package com.mbridge.msdk.widget

open class MBAdChoice
