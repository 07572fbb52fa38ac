/* Stand-in for Sentry's envelope cache (an obfuscated name): b its options, the served SentryOptions. */
package io.sentry.cache

class b_2(@JvmField val b: io.sentry.SentryOptions)
