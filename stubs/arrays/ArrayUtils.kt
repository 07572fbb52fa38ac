/*
 * Stand-in for the pigeon-generated helper (renamed) that turns a message's argument array into
 * the list sent over the channel.
 */
package arrays

object ArrayUtils {
    @JvmStatic
    fun asList(args: Array<Any?>): List<Any?> = args.toList()
}
