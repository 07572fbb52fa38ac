/*
 * Builds views, layout managers and helper objects on demand, or runs one-off actions, all behind
 * a single no-argument function whose branch is chosen by kind. The two payload slots, first and
 * second, hold what that branch needs, most often an owning view and a Context, and each branch
 * casts them to its own expected types. Builder branches return the new object, while action
 * branches return Unit after calling into the layer host, product card or other collaborators. The
 * class holds no state beyond its three values, so every invoke call builds a fresh object or
 * repeats the action.
 */
package app.peltedor.groups

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import app.peltedor.model.PeltedorLayerItem
import app.quiz.ui.PollToggleView
import app.quiz.ui.QuizLayerView
import app.quiz.ui.ThumbnailVideoView
import android.app.Dialog
import com.appsamurai.peltedor.R
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.appsamurai.peltedor.peltedorpresenter.PagerLayoutManager
import layers.ActionLayerView
import layers.ButtonLayerView
import layers.CommentLayerView
import layers.LayerView
import layers.LinkLayerView
import layers.ProductCardLayerView
import layers.PromoCodeLayerView
import layers.TappableLayerView
import peltedor.header.ClassicHeaderView
import peltedor.header.HeaderHost
import peltedor.header.HeaderView
import peltedor.header.LiveHeaderView
import peltedor.header.SegmentsView
import helpers.LayerHelper
import icons.IconHolder
import kotlin.jvm.internal.Lambda
import layers.LayerHost
import layers.InertLayerView
import app.click.SingleClickDispatcher
import app.peltedor.ui.GroupPresenter
import peltedor.ui.ProductLayer
import productcard.ProductBuyCallbacks
import productcard.ProductCardCallback
import productcard.ProductCardView
import productcard.ProductBuyResult
import widgets.CardContainerView
import widgets.FocusListener

// Shared deferred factory: `kind` selects which view is built or which action is run.
class LazyViewFactory(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Swaps the arguments so the callback lands in first and the context in second; for example
     * LazyViewFactory(ctx, dialog, 4) gives kind 4 with first = dialog and second = ctx, which is
     * what the checkout button branch reads.
     */
    constructor(context: Context, callback: KeyEvent.Callback, kind: Int) : this(kind, callback, context)

    /**
     * A payload of the wrong type throws ClassCastException at the first failing cast in the
     * chosen branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner = first as VideoPlayerView
                val context = second as Context
                // The texture view is returned already disabled, as the fallback branch does with
                // its view.
                return VideoTextureView(owner, context).apply {
                    isEnabled = false
                }
            }
            1 -> {
                val context = second as Context
                return TextView(context).apply {
                    val badgeView = first as BadgeView
                    this.gravity = Gravity.CENTER
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    minLines = 1
                    maxLines = 1
                    // Together with the end ellipsis below, long text is cut with an ellipsis on
                    // one line instead of wrapping.
                    isSingleLine = true
                    // This sets clipToPadding on the badge, not on the new TextView, so building
                    // the label also changes how the badge draws children in its padding.
                    badgeView.clipToPadding = false
                    ellipsize = TextUtils.TruncateAt.END
                    typeface = badgeView.settings.style.typeface
                    // The size is applied in raw pixels, so the style value is used as-is with no
                    // sp or density scaling.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeView.settings.style.textSize)
                }
            }
            2 -> return PagerLayoutManager(first as GroupPresenter)
            3 -> {
                // The cast to List<Nothing> is unchecked, so any List passes here and its elements
                // are not checked at this point.
                ProductLayer.getItemList(first as ProductLayer).setup(second as List<Nothing>)
                return Unit
            }
            4 -> {
                val context = second as Context
                // Null attributes mean no XML attributes are applied; all styling comes from the
                // setters below.
                return (AppCompatButton(context, null).apply {
                    val checkoutDialog = first as Dialog
                    isAllCaps = false
                    maxLines = 1
                    minLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    includeFontPadding = false
                    isHorizontallyScrolling = false
                    gravity = Gravity.CENTER
                    setTextColor(Color.WHITE)
                    textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                    // A break strategy of 0 is the simple strategy, so lines are broken greedily
                    // without balancing.
                    breakStrategy = 0
                    // Clearing the state list animator removes the button's default press
                    // elevation animation.
                    stateListAnimator = null
                    // Clicks go through a SingleClickDispatcher bound to the dialog with code 17;
                    // kinds 24 and 28 use the same wrapper with codes 20 and 22.
                    setOnClickListener(SingleClickDispatcher(checkoutDialog, 17))
                })
            }
            5 -> {
                val holder = first as ProductCardView
                // The selection box is cleared before the buy callback runs, so the callback sees
                // the card already unselected.
                ProductCardView.getSelectionBox(holder).setSelectionState(false)
                val callbacks = second as ProductBuyCallbacks
                // Both result handlers wrap the same callbacks and card and differ only in the
                // last argument, 1 here and 0 below.
                val primaryAction = ProductBuyResult(callbacks, holder, 1)
                val secondaryAction = ProductBuyResult(callbacks, holder, 0)

                val productItem: STRProductItem? = holder.product
                // With no product the buy callback is skipped, but the button action below can
                // still be replaced.
                if (productItem != null) holder.onBuyNowClick.invoke(productItem, ProductCardView.getQuantityView(holder).quantity, primaryAction, secondaryAction)

                // Only a visible button gets the new action; a hidden or gone button keeps its
                // current one.
                if (ProductCardView.getButton(holder).visibility == View.VISIBLE) {
                    ProductCardView.setButtonAction(holder, ProductCardCallback(holder, 0))
                }
                return Unit
            }
            6 -> {
                // The color is parsed on each call and applied as a color filter before the
                // drawable is set, so the success icon shows tinted.
                val color = Color.parseColor("#01EA85")
                val holder = first as ImageView
                holder.setColorFilter(color)
                holder.setImageDrawable(AppCompatResources.getDrawable(holder.context, R.drawable.peltedor_ic_success))
                second as IconHolder
                IconHolder.styleIcon(holder, null)
                return Unit
            }
            7 -> {
                val container = (first as sd.B_2).a
                // The casts of second and of c must both succeed before g is called; its result is
                // returned unchanged.
                return (container.b as sd.i_2).e.g(second as ad.Q_2, container.c as cd.f_2)
            }
            8 -> {
                val tracker = (first as u3.d_2).a
                val listener = second as u3.b_2
                // The removal and the emptiness check run together while holding the monitor of c.
                synchronized(tracker.c) {
                    // k runs only when this call removed the listener and left the set empty: with
                    // {a, b}, removing a leaves {b} and nothing more happens, removing b then
                    // empties the set and runs k, and removing b again returns false.
                    if ((tracker.d as LinkedHashSet<Any?>).remove(listener) && (tracker.d as LinkedHashSet<Any?>).isEmpty()) {
                        tracker.k()
                    }
                }
                return Unit
            }
            9 -> {
                val descriptor = first as ud.h_2
                val loader = (descriptor.n.b as sd.i_2).e
                val proto = second as ad.t_2
                // The result of e must be an Iterable for the cast to succeed; it is passed to w1
                // and that result is returned.
                return ec.l_2.w1(loader.e(descriptor.x, proto) as Iterable<*>)
            }
            10 -> {
                // The classic header's pager view must be a LinearLayout; kind 12 does the same
                // for the live header.
                return SegmentsView(
                    (first as ClassicHeaderView).binding.stHeaderPagerView as LinearLayout,
                    (second as HeaderHost).config
                )
            }
            11 -> {
                val root = (first as HeaderView).bindingHolder.parentBinding.root
                // Uses the header root's context; elevation 0 and background color 0 leave a flat,
                // transparent card shaped only by the host's corner radius.
                return CardContainerView(root.context).apply {
                    cardElevation = 0f
                    radius = (second as HeaderHost).groupItemViewCornerRadius
                    setCardBackgroundColor(0)
                }
            }
            12 -> {
                return SegmentsView(
                    (first as LiveHeaderView).binding.stHeaderPagerView as LinearLayout,
                    (second as HeaderHost).config
                )
            }
            13 -> {
                // The value returned by second's function d must pass both the zd.d_2 cast here
                // and the wd.v_2 cast below.
                val type = ((second as wd.x_2).d as Function0<*>).invoke() as zd.d_2
                first as xd.f_2
                return type as wd.v_2
            }
            14 -> {
                val layer = second as LayerView
                // Kinds 14 to 21, 23, 26 and 27 all attach the layer in second to the host in
                // first; most pass null and 6, while kinds 18 and 20 pass false and 2.
                LayerHost.attachLayer(first as LayerHost, layer, null, 6)
                return Unit
            }
            15 -> {
                val layer = second as TappableLayerView
                LayerHost.attachLayer(first as LayerHost, layer, null, 6)
                return Unit
            }
            16 -> {
                val layer = second as ActionLayerView
                LayerHost.attachLayer(first as LayerHost, layer, null, 6)
                return Unit
            }
            17 -> {
                val layer = second as LinkLayerView
                LayerHost.attachLayer(first as LayerHost, layer, null, 6)
                return Unit
            }
            18 -> {
                val layer = second as LayerView
                LayerHost.attachLayer(first as LayerHost, layer, false, 2)
                return Unit
            }
            19 -> {
                val layer = second as PromoCodeLayerView
                LayerHost.attachLayer(first as LayerHost, layer, null, 6)
                return Unit
            }
            20 -> {
                val layer = second as ThumbnailVideoView
                // Uses the same `false`/2 arguments as kind 18.
                LayerHost.attachLayer(first as LayerHost, layer, false, 2)
                return Unit
            }
            21 -> {
                val layer = second as ButtonLayerView
                LayerHost.attachLayer(first as LayerHost, layer, null, 6)
                return Unit
            }
            22 -> {
                // Binds the item to the layer instead of attaching anything, passing null and 4
                // through unchanged.
                LayerHelper.bind(first as LayerView, second as PeltedorLayerItem, null, 4)
                return Unit
            }
            23 -> {
                val layer = second as CommentLayerView
                LayerHost.attachLayer(first as LayerHost, layer, null, 6)
                return Unit
            }
            24 -> {
                val context = second as Context
                return (AppCompatButton(context, null).apply {
                    val buttonLayer = first as ButtonLayerView
                    isAllCaps = false
                    // Unlike the checkout button of kind 4, only single-line, alignment and the
                    // click wrapper are set; ellipsis, color and break strategy keep the button's
                    // defaults.
                    isSingleLine = true
                    textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                    setOnClickListener(SingleClickDispatcher(buttonLayer, 20))
                })
            }
            25 -> {
                val context = second as Context
                return (AppCompatEditText(context, null).apply {
                    // The focus listener is bound to this same edit text before its id and input
                    // settings are applied.
                    setOnFocusChangeListener(FocusListener(this, 0))
                    // A generated id is unique among generated ids, giving the field an id without
                    // XML.
                    id = View.generateViewId()
                    minLines = 2
                    maxLines = (first as CommentLayerView).inputMaxLines
                    gravity = Gravity.TOP or Gravity.START
                    textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                    includeFontPadding = false
                    isHorizontallyScrolling = false
                    breakStrategy = 0
                    isCursorVisible = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    // No enter action combined with the multi-line input type makes Enter insert a
                    // line break instead of firing an editor action.
                    imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                })
            }
            26 -> {
                val layer = second as QuizLayerView
                LayerHost.attachLayer(first as LayerHost, layer, null, 6)
                return Unit
            }
            27 -> {
                val layer = second as PollToggleView
                LayerHost.attachLayer(first as LayerHost, layer, null, 6)
                return Unit
            }
            28 -> {
                val context = second as Context
                return (RelativeLayout(context).apply {
                    val cardLayer = first as ProductCardLayerView
                    // Clicks on the container go to the product card layer through the dispatcher
                    // with code 22; no layout params are set here.
                    setOnClickListener(SingleClickDispatcher(cardLayer, 22))
                })
            }
            else -> {
                // Any `kind` not listed above lands here and must carry a `ThumbnailVideoView` and a
                // `Context`.
                val owner = first as ThumbnailVideoView
                val context = second as Context
                // Returned disabled, matching the texture view of kind 0.
                return InertLayerView(owner, context).apply {
                    isEnabled = false
                }
            }
        }
    }
}
