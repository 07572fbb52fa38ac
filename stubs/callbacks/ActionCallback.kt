/*
 * A no-argument callback under an obfuscated library's name: Kotlin's () -> Any?.
 */
package callbacks

typealias ActionCallback = () -> Any?
