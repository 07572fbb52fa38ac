/*
 * Stand-in for an obfuscated outside class (library unclear), only passed on here.
 */
package H1

class g_2
