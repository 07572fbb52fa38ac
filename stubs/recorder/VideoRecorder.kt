/* Stand-in for CameraX video's Recorder: the members its callbacks read and set. */
package recorder

import android.net.Uri

class VideoRecorder {
    @JvmField var outputUri: Uri? = null
}
