/*
 * Stand-in for the options of an obfuscated Sentry initialization step (renamed), which
 * app.dispatch.TaggedRunnable tag 0 passes on.
 */
package app.control

class InitConfig
