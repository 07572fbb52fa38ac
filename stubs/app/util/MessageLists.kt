/*
 * Stand-in for the pigeon-generated helper that turns a message's argument array into the list
 * sent over the channel.
 */
package app.util

fun toMessageList(args: Array<Any?>): List<Any?> = args.toList()
