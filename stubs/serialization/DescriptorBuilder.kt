/*
 * Stand-in for kotlinx.serialization's internal ObjectSerializer (here the kotlin.Unit one): the
 * class annotations its descriptor carries.
 */
package serialization

class DescriptorBuilder(@JvmField val annotations: List<Annotation> = emptyList())
