package app.common

import app.annotations.AnnotationContext
import app.lambda.MemberSignature
import app.reflect.names.Name

/**
 * Collects the annotations of a class's members into [memberAnnotations], keyed by member
 * signature; [resolver] loads each annotation.
 */
class MemberLoaderContext(
    val resolver: AnnotationContext,
    val memberAnnotations: HashMap<MemberSignature, ArrayList<Any>>,
    val constants: HashMap<Any, Any>
) {
    /** The visitor of one method's annotations and its parameters' annotations. */
    fun methodVisitor(name: Name, desc: String) = MethodVisitor(name.asString() + desc)

    inner class MethodVisitor(private val signature: String) {
        val list = ArrayList<Any>()

        /** Parameter annotations are kept under the method's signature with "@index". */
        fun visitParameterAnnotation(index: Int, classId: Any, source: Any): Any? {
            val result = memberAnnotations.getOrPut(MemberSignature("$signature@$index")) { ArrayList() }
            return resolver.visitClassAnnotation(classId, source, result)
        }

        fun visitEnd() {
            if (list.isNotEmpty()) memberAnnotations[MemberSignature(signature)] = list
        }
    }
}
