/*
 * Zero-argument view factory: each invoke builds and returns a new view chosen by kind. The view
 * is configured but gets no layout params or content, so the caller supplies them. Kinds 0 to 28
 * cover plain vertical or horizontal LinearLayouts, tinted or placeholder images, multi-line and
 * single-line text views, a card, a loading view, a scroll view and a grey frame. Any other kind
 * yields a hidden black View, and several kinds build identical views.
 */
package peltedor.ui

import app.peltedor.ui.AvatarCardView
import com.appsamurai.peltedor.R
import loading.LoadingView

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.Layout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import kotlin.jvm.internal.Lambda

class LayoutFactory(private val context: Context, private val kind: Int) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            with(context) {
                LinearLayout(this).apply {
                    // Kinds 4, 8, 17 and 20 build the same plain vertical LinearLayout as this
                    // one.
                    orientation = LinearLayout.VERTICAL
                }
            }
        }
        1 -> {
            AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageResource(R.drawable.str_ic_product_sheet_light)
                // SRC_IN with white keeps the drawable's alpha shape but paints every visible
                // pixel white; kind 6 does the same with black on the dark drawable.
                setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
        }
        2 -> {
            LinearLayout(context).apply {
                // Only kinds 2, 3, 15 and 16 assign an id, generated at runtime so that it does
                // not clash with resource ids.
                id = View.generateViewId()
                orientation = LinearLayout.HORIZONTAL
                gravity = 15
            }
        }
        3 -> {
            LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
            }
        }
        4 -> {
            with(context) {
                LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                }
            }
        }
        5 -> {
            with(context) {
                LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    // Kind 9 builds the same centred vertical layout.
                    gravity = Gravity.CENTER
                }
            }
        }
        6 -> {
            AppCompatImageView(context).apply {
                setImageResource(R.drawable.str_ic_product_sheet_dark)
                scaleType = ImageView.ScaleType.FIT_XY
                setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            }
        }
        7 -> {
            AppCompatTextView(context, null).apply {
                // With maxLines 3 and END ellipsizing, text longer than three lines is cut off
                // with an ellipsis; kind 10 is an identical copy of this setup.
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 3
                minLines = 1
                includeFontPadding = false
                // Turning horizontal scrolling off lets the text wrap onto the allowed lines
                // instead of running past the edge.
                setHorizontallyScrolling(false)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#212121"))
                // TEXT_ALIGNMENT_GRAVITY lets the centred gravity set above decide the alignment.
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            }
        }
        8 -> {
            with(context) {
                LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                }
            }
        }
        9 -> {
            with(context) {
                LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER
                }
            }
        }
        10 -> {
            AppCompatTextView(context, null).apply {
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 3
                minLines = 1
                includeFontPadding = false
                setHorizontallyScrolling(false)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#212121"))
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            }
        }
        11 -> {
            with(context) {
                AvatarCardView(this).apply {
                    this.cardElevation = 0f
                }
            }
        }
        12 -> {
            View(context)
        }
        13 -> {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
            }
        }
        14 -> {
            with(context) {
                LinearLayout(this).apply {
                    orientation = LinearLayout.HORIZONTAL
                }
            }
        }
        15 -> {
            AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                // Single-line mode with END ellipsizing keeps kinds 15 and 16 to one line, ending
                // in an ellipsis when the text is too long; kind 16 lacks only the strike-through
                // and the line-spacing call.
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                gravity = 15
                // Extra spacing 0 and multiplier 1 give the font's normal line height.
                setLineSpacing(0f, 1f)
                // OR-ing the flag adds strike-through while keeping the flags already set on the
                // paint.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                setHorizontallyScrolling(false)
            }
        }
        16 -> {
            AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
                gravity = 15
                includeFontPadding = false
                setHorizontallyScrolling(false)
            }
        }
        17 -> {
            with(context) {
                LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                }
            }
        }
        18 -> {
            with(context) {
                AppCompatTextView(this, null).apply {
                    gravity = Gravity.START
                    // Kind 18 is a start-aligned text view with no line limit, using the same text
                    // colour as the other text kinds.
                    setTextColor(Color.parseColor("#212121"))
                    includeFontPadding = false
                    setHorizontallyScrolling(false)
                }
            }
        }
        19 -> {
            with(context) {
                LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.END
                }
            }
        }
        20 -> {
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }
        }
        21 -> {
            with(context) {
                LinearLayout(this).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    // The row starts GONE and takes no space in its parent until the caller makes
                    // it visible.
                    visibility = View.GONE
                }
            }
        }
        22 -> {
            AppCompatImageView(context).apply {
                setImageResource(R.drawable.str_product_placeholder)
                scaleType = ImageView.ScaleType.FIT_XY
            }
        }
        23 -> {
            AppCompatTextView(context, null).apply {
                ellipsize = TextUtils.TruncateAt.END
                // This is like kinds 7 and 10, but start-aligned and with no minLines set.
                maxLines = 3
                includeFontPadding = false
                setHorizontallyScrolling(false)
                gravity = Gravity.START
                setTextColor(Color.parseColor("#212121"))
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            }
        }
        24 -> {
            with(context) {
                LoadingView(this)
            }
        }
        25 -> {
            with(context) {
                // Passing null attributes builds the scroll view with its default style.
                NestedScrollView(this, null)
            }
        }
        26 -> {
            FrameLayout(context).apply {
                setBackgroundColor(Color.parseColor("#EEEEEE"))
            }
        }
        27 -> {
            ImageView(context).apply {
                // Kind 28 builds the same CENTER_CROP image view; kind 13 differs only in
                // stretching the image with FIT_XY.
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
        28 -> {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
        else -> {
            with(context) {
                View(this).apply {
                    visibility = View.GONE
                    setBackgroundColor(Color.BLACK)
                }
            }
        }
    }
}
