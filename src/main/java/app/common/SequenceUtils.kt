package app.common

import kotlin.reflect.KClass

/** An annotation's Kotlin class, and a Kotlin class's Java class. */
object SequenceUtils {
    fun annotationType(annotation: Annotation): KClass<out Annotation> = annotation.annotationClass

    fun annotationClass(type: KClass<*>): Class<*> = type.java
}
