/*
 * Stand-ins for the Flutter camera plugin's host API implementations that ListenerAdapter's
 * pigeon message handlers call (ControlApi, RegistryApi, RegistryOwner, CameraHostApi), the
 * objects they create for Dart (CallbackPair, CallbackHolder, FlutterApiWrapper: a Flutter API
 * on the messenger, by kind) and the reply lambda that only finishes (Finishable).
 */
package app.camera.video

import messaging.BinaryMessenger

interface ControlApi {
    val entries: MutableMap<Long, Any?>

    fun configure(identifier: Long?, options: Map<Any?, *>?)

    fun setOptions(identifier: Long?, first: Int, second: Int)
}

interface RegistryApi {
    val registry: InstanceRegistry

    fun submit(identifier: Long?, values: List<*>?, flag: Boolean?)
}

class RegistryOwner(val registry: InstanceRegistry)

class CameraHostApi(val host: BinaryMessenger?, val registry: InstanceRegistry)

class CallbackPair {
    var first: Any? = null
    var second: Any? = null
}

class CallbackHolder {
    var callback: Any? = null
}

class FlutterApiWrapper(val messenger: BinaryMessenger?, val registry: InstanceRegistry, val kind: Int)

fun interface Finishable {
    fun finish()
}
