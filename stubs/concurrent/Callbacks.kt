/* ResultCallback is Guava's FutureCallback and PostAction a plain Runnable (Volley's extra delivery runnable), under the names the camera code imports. */
package concurrent

typealias ResultCallback = com.google.common.util.concurrent.FutureCallback<Any?>

typealias PostAction = Runnable
