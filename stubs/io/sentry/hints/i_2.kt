/*
 * Stand-in for an obfuscated outside class (its library is unknown) that UserAgentConfig.sharedHint
 * is built from, with kind 18; nothing calls it.
 */
package io.sentry.hints

class i_2(val kind: Int)
