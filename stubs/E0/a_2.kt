/*
 * Stand-in for an obfuscated outside class (library unclear), only passed on here.
 */
package E0

class a_2
