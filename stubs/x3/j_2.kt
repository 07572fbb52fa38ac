/*
 * Stand-in for WorkManager 2.9's WorkGenerationalId (absent from the served 2.7.1): a is the work spec id.
 */
package x3

class j_2(@JvmField val a: String)
