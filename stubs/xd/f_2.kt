/*
 * Stand-in for an obfuscated class of an outside library (probably kotlin-reflect's internals)
 * that FunctionRouter's kind 3 casts its argument to. Not served under this name.
 */
package xd

open class f_2
