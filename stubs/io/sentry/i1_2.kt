/* Stand-in for Sentry's SentryLevel under its obfuscated name. */
package io.sentry

enum class i1_2 { DEBUG, INFO, WARNING, ERROR, FATAL }
