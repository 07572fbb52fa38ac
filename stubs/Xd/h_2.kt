/*
 * Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor (an obfuscated name), whose
 * type-parameter descriptors are internal there: a descriptor with its [typeParameters].
 */
package Xd

import kotlinx.serialization.descriptors.SerialDescriptor

class h_2(original: SerialDescriptor, @JvmField val typeParameters: Array<SerialDescriptor>) : SerialDescriptor by original
