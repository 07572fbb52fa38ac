/*
 * Stand-in for the push connector's message type (an obfuscated outside class), which
 * TypedArrayList holds; no member of it is called here.
 */
package wd

class SymeVikMessage
