package app.peltedor.observer

import android.view.View
import com.appsamurai.peltedor.ShareType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import peltedor.ui3.BaseHeaderView
import peltedor.ui3.ClassicHeaderView
import peltedor.ui3.LiveHeaderView
import peltedor.ui3.StoryGroupView2

/**
 * A story header's reaction to its story or index, chosen by branch. 14 and 15 follow the story
 * of a Classic or Live header; 4 and any other branch follow the index of a Classic or Live
 * header. The header must be of the kind its branch names.
 */
internal class GroupPropertyObserver<T>(
    val header: BaseHeaderView,
    val groupView: StoryGroupView2,
    val branch: Int,
) : ObservableProperty<T?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
        when (branch) {
            // The title follows the story, and the share button shows only when the story has a
            // share type other than Disabled.
            14, 15 -> {
                header.activeItem = header.peltedorItem
                val shareType = header.peltedorItem?.shareType
                header.itemBinding.viewBinding.shareButton.visibility =
                    if (shareType != null && shareType != ShareType.Disabled) View.VISIBLE else View.GONE
            }
            // The story's segment becomes the current one, and the header reads out the story's
            // position: index 0 of 5 stories gives "1 of 5".
            else -> {
                val segmentsView =
                    if (branch == 4) (header as ClassicHeaderView).segmentsView else (header as LiveHeaderView).contextLazy
                segmentsView.currentIndex = header.peltedorCurrentIndex
                header.itemBinding.container.contentDescription =
                    groupView.localization.getString(
                        2131952119,
                        header.peltedorCurrentIndex?.plus(1),
                        groupView.peltedorGroupItem?.stories?.size,
                    )
            }
        }
    }
}
