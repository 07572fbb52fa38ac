package app.reflect.runtime

/** A class read by reflection. */
class KotlinClass(val klass: Class<*>)

/** An annotation found by reflection, as the source of a loaded annotation. */
class ReflectAnnotation(val annotation: Annotation)
