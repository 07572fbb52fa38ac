/* Stand-in for a Flutter camera plugin Flutter API implementation built on the messenger and instance registry. */
package callbacks

import app.camera.video.InstanceRegistry
import messaging.BinaryMessenger

class CallbackHandler(val host: BinaryMessenger?, val registry: InstanceRegistry)
