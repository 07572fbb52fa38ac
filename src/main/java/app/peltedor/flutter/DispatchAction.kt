package app.peltedor.flutter

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import serialization.DescriptorBuilder

/**
 * kotlinx.serialization's descriptor builder actions: kind 1 gives a polymorphic descriptor its
 * "type" (the class name) and "value" (contextual, of the base class) elements; other kinds give
 * an object's descriptor (kotlin.Unit's) the serializer's annotations.
 */
@OptIn(InternalSerializationApi::class)
class DispatchAction(val captured: Any?, val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            1 -> {
                val serializer = captured as PolymorphicSerializer<*>
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor("kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>", SerialKind.CONTEXTUAL),
                )
            }
            else -> builder.annotations = (captured as DescriptorBuilder).annotations
        }
    }
}
