/*
 * Glide's Encoder under the name app.ui.HandlerList uses for it: the served class itself.
 */
package app.codec

typealias ValueEncoder = com.bumptech.glide.load.Encoder<*>
