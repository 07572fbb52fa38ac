/* Stand-in for an obfuscated outside helper (AppCompatResources.getDrawable): the drawable of an id, as LazyViewFactory kind 6 loads the success icon. */
package H

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object r_2 {
    @JvmStatic
    fun H(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
