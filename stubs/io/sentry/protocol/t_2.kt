/* Sentry's SentryId under an obfuscated name: the served class. */
package io.sentry.protocol

typealias t_2 = SentryId
