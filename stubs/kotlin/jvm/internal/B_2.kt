/*
 * Stand-in for an obfuscated class in the Kotlin runtime's internal package (probably a Ref holder),
 * which a Chartboost call (app.dispatch.TaggedRunnable tag 2) takes.
 */
package kotlin.jvm.internal

class B_2
