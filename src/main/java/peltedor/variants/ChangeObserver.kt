/*
 * Refreshes a VariantListAdapter whenever a delegated property changes, in one of two modes chosen
 * by kind. Kind 0 diffs the old list against the new one and dispatches only the resulting
 * inserts, removals, moves and changes. Kind 1 treats the values as positions and redraws the
 * previously and newly selected rows. The companion invoke overloads are the only way to build
 * one.
 */
package peltedor.variants

import androidx.recyclerview.widget.DiffUtil
import app.peltedor.groups.ListDiffCallback
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ChangeObserver<T> private constructor(
    val kind: Int,
    val adapter: VariantListAdapter,
    initialValue: T
) : ObservableProperty<T>(initialValue) {
    /**
     * ObservableProperty calls this after the new value has been stored, so both values are
     * available for comparison.
     */
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (kind) {
            0 -> {
                val newList = newValue as List<*>
                val oldList = oldValue as List<*>
                val diff =
                    DiffUtil.calculateDiff(ListDiffCallback(oldList, newList, adapter, 4))
                diff.dispatchUpdatesTo(adapter)
            }
            else -> {
                // Example: a selection moving from 2 to 5 redraws rows 2 and 5; if both values are
                // equal, that one row is redrawn twice.
                val newIndex = (newValue as Number).toInt()
                val oldIndex = (oldValue as Number).toInt()
                adapter.notifyItemChanged(oldIndex)
                adapter.notifyItemChanged(newIndex)
            }
        }
    }

    companion object {
        // Observes the variant list and dispatches a diff on change
        operator fun <L : ArrayList<*>?> invoke(list: L, adapter: VariantListAdapter): ChangeObserver<L> {
            return ChangeObserver(0, adapter, list)
        }

        // Observes the selected index and refreshes the old and new items
        operator fun invoke(adapter: VariantListAdapter): ChangeObserver<Int> {
            return ChangeObserver(1, adapter, 0)
        }
    }
}
