/*
 * Stand-in for the Flutter camera plugin's InstanceManager: the instances shared with Dart by
 * identifier, held weakly by identifier and strongly until Dart lets go (Dart-created ones are
 * added under Dart's identifier, host-created ones from 65536 on). Also its CameraProviderHolder name.
 */
package app.camera.video

import android.util.Log
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class InstanceRegistry {
    val idsByInstance = WeakHashMap<Any, Long>()
    val instancesById = HashMap<Long, WeakReference<Any>>()
    val strongInstances = HashMap<Long, Any?>()
    val pendingCleanups = HashMap<WeakReference<Any>, Long>()
    var isClosed = false
    private var nextIdentifier = 65536L

    fun add(identifier: Long?, instance: Any?) {
        val id = identifier!!
        require(id >= 0 && !instancesById.containsKey(id)) { "Identifier is not available: $id" }
        val ref = WeakReference(instance!!)
        idsByInstance[instance] = id
        instancesById[id] = ref
        pendingCleanups[ref] = id
        strongInstances[id] = instance
    }

    fun contains(instance: Any?): Boolean = idsByInstance.containsKey(instance)

    fun register(instance: Any?): Long {
        require(!contains(instance)) { "Instance of ${instance?.javaClass} has already been added." }
        val id = nextIdentifier++
        add(id, instance)
        return id
    }

    fun identifierOf(instance: Any?): Long? {
        checkState()
        val id = idsByInstance[instance]
        if (id != null) strongInstances[id] = instance
        return id
    }

    fun checkState() {
        if (isClosed) Log.w("InstanceManager", "The manager was used after calls to the PigeonFinalizer has been stopped.")
    }
}
