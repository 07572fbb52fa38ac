/*
 * Stand-in for an obfuscated outside name of Kotlin's Lazy, as UserAgentConfig.lazyHandle holds it.
 */
package lang

typealias LazyValue = Lazy<Any>
