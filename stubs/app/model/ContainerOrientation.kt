/* Stand-in for the outside layout views' container orientation (DivKit-like). */
package app.model

enum class ContainerOrientation { VERTICAL, HORIZONTAL, OVERLAP }
