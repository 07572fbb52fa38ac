/* Stand-in for an outside logger's holder of a log id (origin unclear). */
package app.logging

class LogIdHolder(@JvmField val logId: Any?)
