/*
 * Stand-ins for kotlin-reflect's class descriptor (ClassEntry: a classifier with its type
 * constructor), type constructor (its classifier and supertypes) and supertype.
 */
package classes

open class Classifier {
    open val original: Classifier get() = this
}

class TypeConstructor(val classifier: Classifier?, val supertypes: Collection<SuperType>)

class SuperType(val typeConstructor: TypeConstructor)

class ClassEntry(val name: String, supertypes: List<Classifier?>) : Classifier() {
    val typeConstructor = TypeConstructor(this, supertypes.map { SuperType(TypeConstructor(it, emptyList())) })
}
