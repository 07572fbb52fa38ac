/* Stand-in for an outside reflection value (origin unclear), which LambdaDispatcher kind 27 returns. */
package app.reflect.values

interface ValueModel
