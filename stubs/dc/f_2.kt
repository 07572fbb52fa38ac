/*
 * Stand-in for an obfuscated outside class (library unclear), only passed on here.
 */
package dc

class f_2
