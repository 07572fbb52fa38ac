/*
 * Stand-in for an obfuscated class of an outside library (probably kotlin-reflect's internals)
 * that FunctionRouter's one-argument constructor takes and ignores. Not served under this name.
 */
package ud

class s_2
