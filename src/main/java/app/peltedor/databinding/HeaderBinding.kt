package app.peltedor.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.appsamurai.peltedor.R

/**
 * The views of the story viewer's header layout: the row of story segments, the group icon and
 * story title in headerLayout, and the close and share buttons.
 */
class HeaderBinding(
    val root: RelativeLayout,
    val stHeaderPagerView: LinearLayout,
    val headerLayout: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val closeButton: ImageView,
    val shareButton: ImageView,
) {
    /** A sponsored group's tag, hidden for other groups. */
    val sponsoredTag: TextView get() = root.findViewById<TextView>(R.id.st_header_sponsored_tag)!!

    companion object {
        fun inflate(inflater: LayoutInflater): HeaderBinding {
            val root = inflater.inflate(R.layout.peltedor_story_header, null, false) as RelativeLayout
            return HeaderBinding(
                root,
                root.findViewById<LinearLayout>(R.id.st_header_pager_view)!!,
                root.findViewById<LinearLayout>(R.id.st_header_layout)!!,
                root.findViewById<ImageView>(R.id.st_header_icon)!!,
                root.findViewById<TextView>(R.id.st_header_title)!!,
                root.findViewById<ImageView>(R.id.st_header_close)!!,
                root.findViewById<ImageView>(R.id.st_header_share)!!,
            )
        }
    }
}
