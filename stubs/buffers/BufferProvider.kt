/* Stand-in for CameraX video's BufferProvider state: whether it is active. */
package buffers

class BufferProvider(var isActive: Boolean)
