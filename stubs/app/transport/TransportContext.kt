/*
 * Stand-in for Google datatransport's TransportContext (renamed): the backend an event goes to.
 */
package app.transport

class TransportContext(@JvmField val backendName: String)
