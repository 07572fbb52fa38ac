/* Stand-in for the outside layout views' orientation switch map: by ContainerOrientation ordinal. */
package app.widgets.mappings

object OrientationMappings {
    @JvmField val byOrdinal = intArrayOf(1, 2, 3)
}
