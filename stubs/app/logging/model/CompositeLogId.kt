/* Stand-in for an outside composite log id (origin unclear). */
package app.logging.model

class CompositeLogId(@JvmField val id: Any?)
