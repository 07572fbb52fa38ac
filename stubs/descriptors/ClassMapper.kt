/* Stand-in for kotlin-reflect's mapping of a class descriptor to its Java/Kotlin counterpart (JavaToKotlinClassMapper). */
package descriptors

import classes.ClassEntry

fun interface ClassMapper {
    fun resolve(entry: ClassEntry): ClassEntry?
}
