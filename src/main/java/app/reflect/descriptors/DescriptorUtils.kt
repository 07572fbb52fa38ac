package app.reflect.descriptors

/** JVM descriptors and class ids of classes read by reflection. */
object DescriptorUtils {
    /** The JVM type descriptor: "I", "[J", "Ljava/lang/String;". */
    fun desc(klass: Class<*>): String = when {
        klass.isPrimitive -> when (klass) {
            Int::class.javaPrimitiveType -> "I"
            Long::class.javaPrimitiveType -> "J"
            Boolean::class.javaPrimitiveType -> "Z"
            Byte::class.javaPrimitiveType -> "B"
            Char::class.javaPrimitiveType -> "C"
            Short::class.javaPrimitiveType -> "S"
            Float::class.javaPrimitiveType -> "F"
            Double::class.javaPrimitiveType -> "D"
            else -> "V"
        }
        klass.isArray -> "[" + desc(klass.componentType!!)
        else -> "L" + klass.name.replace('.', '/') + ";"
    }

    /** The class id: the package with '/' and the nested names with '.', e.g. "kotlin/Metadata". */
    fun classId(klass: Class<*>): String = klass.name.replace('.', '/').replace('$', '.')
}
