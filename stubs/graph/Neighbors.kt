/* Stand-in for kotlin-reflect's DFS.Neighbors: the neighbours of a node (here a class's superclasses). */
package graph

import classes.ClassEntry

interface Neighbors {
    fun findSuperclasses(d: Any?): Iterable<ClassEntry>
}
