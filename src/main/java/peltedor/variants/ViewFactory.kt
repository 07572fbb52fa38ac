/*
 * Builds one preconfigured object on each invoke, with its type chosen by the kind given at
 * construction. Most kinds return views, but kinds 2 and 6 return private SharedPreferences and
 * kind 27 returns a Handler on the main looper. Because the result is typed Any?, callers must
 * cast it to the type their kind produces. Any kind outside 0 to 28 falls through to a FrameLayout
 * with a generated id and no clipping.
 */
package peltedor.variants

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Layout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.peltedor.ui.AvatarCardView
import com.appsamurai.peltedor.R
import font.FontTextView
import styled.StyledTextView
import outline.OutlineTextView

// Lazily builds the view or object selected by kind
internal class ViewFactory(private val context: Context, private val kind: Int) : () -> Any? {
    /**
     * Each call constructs a new view or Handler; this class caches nothing.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // A transparent card with zero elevation, so it draws neither a background colour
                // nor a shadow.
                val view = AvatarCardView(this.context)
                view.setCardBackgroundColor(Color.TRANSPARENT)
                view.elevation = 0f
                view
            }
            1 -> {
                val view = AppCompatTextView(this.context, null)
                // A single centred line that ends in an ellipsis when too long, without extra font
                // padding so the text sits tight within its height.
                view.setSingleLine(true)
                view.ellipsize = TextUtils.TruncateAt.END
                view.gravity = Gravity.CENTER
                view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                view.setTextColor(Color.parseColor("#484848"))
                view.includeFontPadding = false
                view.setHorizontallyScrolling(false)
                view.setTextColor(Color.BLACK)
                view
            }
            // Opens the private preferences file with this name; kind 6 opens a second file the
            // same way.
            2 -> this.context.getSharedPreferences("stryly-quiz-results", Context.MODE_PRIVATE)
            3 -> {
                val view = LinearLayout(this.context)
                view.orientation = LinearLayout.VERTICAL
                view
            }
            4 -> {
                val view = RelativeLayout(this.context)
                // A generated id lets RelativeLayout rules on sibling views refer to this layout;
                // kinds 5 and 18 build the same view.
                view.id = View.generateViewId()
                view
            }
            5 -> {
                val view = RelativeLayout(this.context)
                view.id = View.generateViewId()
                view
            }
            6 -> this.context.getSharedPreferences("stryly-rating-results", Context.MODE_PRIVATE)
            7 -> {
                // Always two lines tall, even for short text, and truncated with an ellipsis after
                // the second line.
                val view = TextView(this.context)
                view.id = View.generateViewId()
                view.ellipsize = TextUtils.TruncateAt.END
                view.maxLines = 2
                view.minLines = 2
                view.setHorizontallyScrolling(false)
                view.gravity = Gravity.CENTER
                view.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                view.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
                view
            }
            8 -> {
                val view = RelativeLayout(this.context)
                // Children may draw outside its bounds and padding, and the layout runs left to
                // right whatever the device locale.
                view.clipChildren = false
                view.clipToPadding = false
                view.setBackgroundColor(Color.TRANSPARENT)
                view.layoutDirection = View.LAYOUT_DIRECTION_LTR
                view
            }
            9 -> {
                val view = StyledTextView(this.context, null)
                // A single centred line, ellipsized, skipped by accessibility services and drawn
                // without elevation.
                view.isAllCaps = false
                view.setSingleLine(true)
                view.gravity = Gravity.CENTER
                view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                view.ellipsize = TextUtils.TruncateAt.END
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                view.contentDescription = null
                view.elevation = 0f
                view
            }
            10 -> {
                val view = ImageView(this.context)
                // Keeps the drawable's aspect ratio when one dimension is constrained, and starts
                // with the bundled variant image.
                view.adjustViewBounds = true
                view.setImageResource(R.drawable.str_ic_variant_image)
                view
            }
            11 -> {
                val view = LinearLayout(this.context)
                view.isClickable = false
                view.orientation = LinearLayout.VERTICAL
                view
            }
            12 -> {
                val view = OutlineTextView(this.context)
                // Starts fully transparent, so it stays invisible until its alpha is raised; kinds
                // 14, 17 and 19 start the same way.
                view.alpha = 0f
                view.setTextColor(Color.WHITE)
                view.gravity = Gravity.CENTER_VERTICAL
                view
            }
            13 -> {
                val view = AppCompatImageView(this.context)
                view.isClickable = false
                view
            }
            14 -> {
                val view = AppCompatImageView(this.context)
                view.isClickable = false
                view.alpha = 0f
                view
            }
            15 -> {
                val view = AppCompatImageView(this.context)
                view.isClickable = false
                view
            }
            16 -> ImageView(this.context)
            17 -> {
                val view = ImageView(this.context)
                view.alpha = 0f
                view
            }
            18 -> {
                val view = RelativeLayout(this.context)
                view.id = View.generateViewId()
                view
            }
            19 -> {
                val view = ImageView(this.context)
                view.alpha = 0f
                view
            }
            20 -> {
                val view = TextView(this.context)
                view.maxLines = 2
                view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                view.setTextColor(Color.WHITE)
                view.ellipsize = TextUtils.TruncateAt.END
                view.gravity = Gravity.BOTTOM
                // Up to two white, centred lines, aligned to the bottom, ellipsized and hidden
                // from accessibility services.
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                view
            }
            21 -> {
                val view = TextView(this.context)
                view.setTextColor(Color.BLACK)
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                view
            }
            22 -> {
                // A bare View with default settings; kind 23 is the same but not clickable.
                val view = View(this.context)
                view
            }
            23 -> {
                val view =
                    View(
                        this.context
                    )
                view.isClickable = false
                view
            }
            24 -> {
                val view = FrameLayout(this.context)
                view.isClickable = false
                view
            }
            25 -> {
                val view = FontTextView(this.context)
                // The text cannot be selected, lines break without hyphenation, and padding,
                // background and shadow are all cleared.
                view.setTextIsSelectable(false)
                view.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
                view.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
                view.isClickable = false
                view.setBackgroundColor(Color.TRANSPARENT)
                view.setShadowLayer(0f, 0f, 0f, 0)
                view.setPadding(0, 0, 0, 0)
                view
            }
            26 -> {
                val view = RelativeLayout(this.context)
                view.id = View.generateViewId()
                // Like kind 4, but children may draw outside its bounds; kind 28 is identical.
                view.clipChildren = false
                view.clipToPadding = false
                view
            }
            // Bound to the main looper, so runnables posted through it run on the UI thread.
            27 -> Handler(this.context.mainLooper)
            28 -> {
                val view = RelativeLayout(this.context)
                view.id = View.generateViewId()
                view.clipChildren = false
                view.clipToPadding = false
                view
            }
            else -> {
                // Fallback for every other kind, including negative values.
                val view = FrameLayout(this.context)
                view.id = View.generateViewId()
                view.clipChildren = false
                view.clipToPadding = false
                view
            }
        }
    }
}
