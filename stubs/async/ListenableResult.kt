/* ListenableResult is Guava's ListenableFuture (CameraX's futures) under the name the camera code imports. */
package async

typealias ListenableResult = com.google.common.util.concurrent.ListenableFuture<Any?>
