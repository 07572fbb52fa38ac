/*
 * Stand-in for an obfuscated outside class (library unclear), only passed on here.
 */
package U9

class b_2
