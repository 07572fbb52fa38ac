package app.annotations

/**
 * Loads the annotations of a class read by reflection: given an annotation's class id and source,
 * it adds what it loads to [result] and returns the visitor of the annotation's arguments, or null
 * when it skips the annotation.
 */
interface AnnotationContext {
    fun visitClassAnnotation(classId: Any, source: Any, result: MutableList<Any>): Any?
}
