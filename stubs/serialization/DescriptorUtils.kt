/*
 * Stand-in for kotlinx.serialization's internal SerialDescriptor.hashCodeImpl: a generated
 * descriptor's hash from its serial name, type parameters and its elements' names and kinds.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

object DescriptorUtils {
    @JvmStatic
    fun buildTypeParameters(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
        var result = 31 * descriptor.serialName.hashCode() + typeParameters.contentHashCode()
        result = 31 * result + descriptor.elementDescriptors.fold(1) { hash, d -> 31 * hash + d.serialName.hashCode() }
        return 31 * result + descriptor.elementDescriptors.fold(1) { hash, d -> 31 * hash + d.kind.hashCode() }
    }
}
