package app.peltedor.common

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * The Classic cell's pin holder and title, which its image listener restyles.
 */
class GroupBadgeViews(@JvmField val pinContainer: FrameLayout, @JvmField val titleView: AppCompatTextView)
