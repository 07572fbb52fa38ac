/*
 * Provides one zero-argument function whose behaviour depends on index. Index 0 returns a new
 * LayerMetadataCollector wired to the owner's callbacks. Index 2 returns the owner's created
 * content. Indexes 1 and 3 to 7 mark the owner completed and then run its completion callback. Any
 * other index refreshes each direct child of the owner's container that is a Listener.
 */
package app.quiz.ui

import androidx.core.view.iterator
import kotlin.jvm.internal.Lambda

class LayerActionLambda(val owner: LayerContainer, val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun `invoke`(): Any? {
        when (index) {
            0 -> {
                return LayerMetadataCollector().apply {
                    layers = arrayListOf()
                    // This is a bound reference, so the collector's layer updates call back into
                    // this particular owner.
                    onUpdateLayers = owner::updateLayers
                    // The owner's callback is read once, when the function is invoked, so a later
                    // reassignment on the owner does not reach this collector.
                    onMetadataPartsReady = owner.onMetadataPartsReady
                }
            }

            1 -> {
                return owner.run {
                    // The flag is set before the callback runs, so the callback already sees the
                    // owner as completed.
                    isCompleted = true
                    completionCallback().invoke()
                    Unit
                }
            }

            2 -> return owner.createContent()
            3, 4, 5, 6, 7 -> {
                return owner.run {
                    isCompleted = true
                    completionCallback().invoke()
                    Unit
                }
            }

            else -> {
                // The androidx iterator walks only the direct children, so Listeners nested deeper
                // are not refreshed.
                val descendants = owner.container
                return descendants.iterator().run {
                    while (hasNext()) {
                        next().let {
                            if (it is Listener) {
                                (it as? Listener)?.refresh()
                            }
                        }
                    }
                    return@run Unit
                }
            }
        }
    }
}
