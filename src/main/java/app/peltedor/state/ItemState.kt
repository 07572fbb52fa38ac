/*
 * Holds one Int that anyone with the instance can read and replace.
 */
package app.peltedor.state

class ItemState(var value: Int)
