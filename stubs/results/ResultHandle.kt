/* ResultHandle is Guava's ListenableFuture (CameraX's futures) under the name the camera code imports. */
package results

typealias ResultHandle = com.google.common.util.concurrent.ListenableFuture<Any?>
