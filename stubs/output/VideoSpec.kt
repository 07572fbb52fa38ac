/* Stand-in for CameraX video's VideoSpec. */
package output

class VideoSpec
