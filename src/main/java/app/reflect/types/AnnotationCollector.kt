package app.reflect.types

/** Visits the arguments of a loaded annotation. */
interface ArgumentVisitor {
    fun visit(name: String, value: Any?)
    fun visitEnd()
}

object AnnotationCollector {
    /** Hands each argument of [annotation] (its class's methods) to [visitor], then ends it. */
    fun record(visitor: Any, annotation: Annotation, annotationClass: Class<*>) {
        visitor as ArgumentVisitor
        for (method in annotationClass.declaredMethods) {
            visitor.visit(method.name, method.apply { isAccessible = true }.invoke(annotation))
        }
        visitor.visitEnd()
    }
}
