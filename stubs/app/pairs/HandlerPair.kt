/*
 * Stand-in for Glide's TranscoderRegistry.Entry (private in Glide): the classes a transcoder
 * goes from and to.
 */
package app.pairs

class HandlerPair(@JvmField val fromClass: Class<*>, @JvmField val toClass: Class<*>)
