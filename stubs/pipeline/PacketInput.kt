/* Stand-in for CameraX's Image2JpegBytes.In: an image packet and the JPEG quality to encode it at. */
package pipeline

import processing.ImagePacket

class PacketInput(val packet: ImagePacket, val quality: Int)
