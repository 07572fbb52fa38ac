/*
 * Stand-ins for obfuscated LiveData classes (a MediatorLiveData-like redirect, as CameraX's
 * RedirectableLiveData): j(source) stops following a source, f(source) follows a new one.
 */
package androidx.lifecycle

open class D_2 {
    val sources = ArrayList<Any?>()

    fun j(source: Any?) {
        sources.remove(source)
    }

    fun f(source: Any?) {
        sources.add(source)
    }
}

open class F_2 : D_2()
