/* Stand-in for an obfuscated marker interface (library unclear) that TaggedDispatcher implements. */
package Ua

interface y_2
