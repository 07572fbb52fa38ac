/*
 * Stand-in for sentry-android-core's network callback (obfuscated name), made from the build info
 * and the options' date provider; it records nothing here.
 */
package io.sentry.android.core

class O_2(@JvmField val buildInfo: Any?, @JvmField val dateProvider: Any?)
