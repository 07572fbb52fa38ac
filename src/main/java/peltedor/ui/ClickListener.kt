/*
 * Click listener that asks its ProductLayer to call updateState(1); kind does not change this,
 * because both branches do the same.
 */
package peltedor.ui

import android.view.View

class ClickListener(private val owner: ProductLayer, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                owner.updateState(1)
            }
            else -> {
                owner.updateState(1)
            }
        }
    }
}
