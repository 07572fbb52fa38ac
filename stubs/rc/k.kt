/*
 * An obfuscated one-argument callback: a Kotlin function type under another name.
 */
package rc

typealias k = (Any?) -> Any?
