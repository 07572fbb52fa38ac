/* Stand-in for a type of an ad SDK (InMobi) that RunnableDispatcher passes on. */
package adsdk

open class AdUnitState
