/*
 * Stand-in for kotlinx.serialization's internal ContextDescriptor (an obfuscated name): the
 * descriptor it is given, with the class it describes in its serial name.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package Xd

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

class b_2(private val original: SerialDescriptor, @JvmField val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?) = other is b_2 && original == other.original && kClass == other.kClass

    override fun hashCode() = 31 * kClass.hashCode() + serialName.hashCode()
}
