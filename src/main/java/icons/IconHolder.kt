package icons

import android.widget.ImageView

/** Where an icon goes. */
class IconHolder {
    companion object {
        /** Fits the icon inside [icon] at its own aspect ratio, with [scaleType] or centred inside. */
        fun styleIcon(icon: ImageView, scaleType: ImageView.ScaleType?) {
            icon.adjustViewBounds = true
            icon.scaleType = scaleType ?: ImageView.ScaleType.CENTER_INSIDE
        }
    }
}
