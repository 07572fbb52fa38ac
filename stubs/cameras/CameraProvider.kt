/* Stand-in for CameraX's ProcessCameraProvider, which the Flutter camera plugin hands to Dart. */
package cameras

class CameraProvider
