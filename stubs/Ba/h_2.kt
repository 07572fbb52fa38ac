/* Stand-in for an obfuscated outside class (library unclear) that TaggedDispatcher's supplier gives. */
package Ba

class h_2
