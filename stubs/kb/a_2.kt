/* Stand-in for an obfuscated Flutter plugin's method-call handler that TaggedDispatcher's default kind delegates to. */
package kb

abstract class a_2 : Jb.p_2
