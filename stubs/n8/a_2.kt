/*
 * Stand-in for Firebase components' Event (obfuscated), only passed on here.
 */
package n8

class a_2
