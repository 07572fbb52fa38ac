/*
 * Builds new views and helper objects from integer codes and returns them as Any, so each caller
 * must cast to the type its code yields. Most codes give a preconfigured view. A few give other
 * objects: a FontRepository, a RenderScript context, a UserAgentConfig and a Boolean cutout check.
 * Nothing is cached, so repeated calls give distinct instances.
 */
package font

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.renderscript.RenderScript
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
import app.peltedor.groups.VideoPlayerView
import app.useragent.UserAgentConfig
import com.appsamurai.peltedor.R

// Creates the object selected by type each time it is invoked.
@SuppressLint("ResourceType")
internal class ViewFactory(
    private val context: Context,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {

        // Codes 3 and 7, 4 and 8, 5 and 11, and 6, 9 and 10 each build identically configured
        // objects. Any code outside 0 to 28 falls to the NestedScrollView branch.
        return when (type) {

            0 -> FontRepository(context)

            1 -> AppCompatTextView(context, null)

            // A new RenderScript context is created on every call.
            2 -> RenderScript.create(context)

            3 -> FrameLayout(context)

            4 -> AppCompatImageView(context)

            // Starts GONE, so it takes no layout space until a caller shows it.
            5 -> VideoPlayerView(context).apply {
                visibility = View.GONE
            }

            6 -> AppCompatImageView(context).apply {
                // With the MATRIX scale type the image is drawn through the view's image matrix,
                // so positioning is left to whoever sets that matrix.
                scaleType = ImageView.ScaleType.MATRIX
            }

            7 -> FrameLayout(context)

            8 -> AppCompatImageView(context)

            9 -> AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.MATRIX
            }

            10 -> AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.MATRIX
            }

            11 -> VideoPlayerView(context).apply {
                visibility = View.GONE
            }

            12 -> {
                // The agent string embeds the device's Android release; for example, a device on
                // release 13 yields Linux;Android 13 inside it.
                UserAgentConfig(
                    context,
                    "Peltedor/3.6.0 (Linux;Android ${Build.VERSION.RELEASE}) Player/2.18.1"
                )
            }

            // Whether the hosting activity's window has a display cutout.
            13 -> {
                // Below API 28 this query is not made and false is returned. Any null along the
                // cast and inset chain also gives false, such as a non-Activity context or a view
                // not yet attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ((context as? Activity)?.window?.decorView?.rootWindowInsets?.displayCutout != null)
                } else false
            }

            14 -> View(context)

            15 -> FrameLayout(context).apply {
                // generateViewId returns an id not used by other generated ids in the process, so
                // each call yields a view with its own id.
                id = View.generateViewId()
            }

            16 -> ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            17 -> LinearLayout(context).apply {
                id = View.generateViewId()
                gravity = Gravity.CENTER
                orientation = LinearLayout.HORIZONTAL
            }

            18 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                // Adds no extra spacing and uses a multiplier of 1, so lines sit at the font's
                // natural height.
                setLineSpacing(0f, 1f)
                // The OR keeps the flags already on the paint and adds strike-through on top.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                setTextColor(Color.parseColor("#757575"))
                setHorizontallyScrolling(false)
            }

            19 -> LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_VERTICAL
            }

            20 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                setTextColor(Color.parseColor("#212121"))
                setHorizontallyScrolling(false)

            }

            21 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                ellipsize = TextUtils.TruncateAt.END
                isSingleLine = true
                includeFontPadding = false
                setHorizontallyScrolling(false)
                setTextColor(Color.parseColor("#212121"))
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }

            22 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                ellipsize = TextUtils.TruncateAt.END
                isSingleLine = true
                includeFontPadding = false
                setTextColor(Color.parseColor("#616161"))
                setHorizontallyScrolling(false)
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }

            23 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }

            24 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.END
            }

            25 -> FrameLayout(context).apply {
                setBackgroundColor(Color.parseColor("#EEEEEE"))
            }

            26 -> LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                visibility = View.GONE
            }

            27 -> AppCompatImageView(context).apply {
                // Shows the bundled placeholder drawable until a caller replaces it. FIT_XY
                // stretches the image to the view bounds without keeping its aspect ratio.
                setImageResource(R.drawable.str_product_placeholder)
                scaleType = ImageView.ScaleType.FIT_XY
            }

            28 -> AppCompatTextView(context, null).apply {
                ellipsize = TextUtils.TruncateAt.END
                // Text is limited to three lines, and anything longer is cut at the end with an
                // ellipsis.
                maxLines = 3
                includeFontPadding = false
                setHorizontallyScrolling(false)
                gravity = Gravity.START
                setTextColor(Color.parseColor("#212121"))
                // Alignment defers to gravity, so the START gravity set just above decides
                // placement.
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                // The simple break strategy fills each line in turn rather than balancing line
                // lengths.
                breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            }

            else -> NestedScrollView(context, null)
        }
    }
}
