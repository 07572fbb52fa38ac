/*
 * Stand-in for an obfuscated outside class (library unclear), only passed on here.
 */
package rc

class n_2
