/* Stand-in for AppMetrica's ActivationBarrierCallback (the SDK isn't served). */
package io.appmetrica.analytics.coreapi.internal.servicecomponents

interface ActivationBarrierCallback {
    fun onWaitFinished()
}
