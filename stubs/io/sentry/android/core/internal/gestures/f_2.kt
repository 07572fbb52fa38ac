/* Stand-in for sentry-android's gesture listener (an obfuscated name): g the transaction it started. */
package io.sentry.android.core.internal.gestures

class f_2(@JvmField val g: Any?)
