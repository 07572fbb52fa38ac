package app.peltedor.ui

import android.content.Context
import androidx.cardview.widget.CardView

/**
 * A rounded card that clips a group's icon or thumbnail. [shouldPauseOnImagePress] tells whether
 * pressing it pauses its owner.
 */
class AvatarCardView(context: Context, owner: Any? = null) : CardView(context) {
    var shouldPauseOnImagePress: Boolean = true
}
