/*
 * Stand-in for Glide's EncoderRegistry.Entry (private in Glide): a data class and its encoder.
 */
package app.registry

import com.bumptech.glide.load.Encoder

class EncoderEntry(@JvmField val type: Class<*>, @JvmField val encoder: Encoder<*>)
