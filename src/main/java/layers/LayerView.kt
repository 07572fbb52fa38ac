package layers

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import android.widget.EditText
import android.widget.ImageButton
import android.view.Gravity
import app.quiz.ui.CommentInputClickListener
import app.quiz.ui.CommentInputView
import android.widget.RelativeLayout
import app.click.SingleClickDispatcher
import app.peltedor.groups.LazyViewFactory
import app.peltedor.model.PeltedorCommentLayer
import app.peltedor.model.PeltedorImageLayer
import app.peltedor.model.PeltedorLayerItem
import app.peltedor.model.PeltedorPromoCodeLayer
import com.appsamurai.peltedor.R
import layerclicks.handleLayerClick
import reactions.UserReactionType

/**
 * A story layer's view over the story: its [peltedorLayerItem], where its clicks go
 * ([onUserActionClick], with the layer's link if it has one) and the reactions it reports
 * ([onUserReaction]: the reaction, the layer and three reaction-specific values).
 */
internal open class LayerView(context: Context) : FrameLayout(context) {
    lateinit var peltedorLayerItem: PeltedorLayerItem
    var onUserActionClick: (PeltedorLayerItem, String?) -> Unit = { _, _ -> }
    var onUserReaction: (UserReactionType, PeltedorLayerItem?, Any?, Any?, Any?) -> Unit = { _, _, _, _, _ -> }
}

/*
 * The layer views that the layer host attaches, each through its LazyViewFactory kind: 15 the
 * product tag, 16 the swipe, 17 the image with a link, 19 the promo code, 20 the video (taking no
 * input), 26 the image quiz, 27 the poll; 14 any other layer view. 18 (bound by kind 22) is for a
 * layer with no view of its own in the viewer.
 */

/** A view that stands for [owner], a layer, without taking input of its own. */
internal class InertLayerView(val owner: app.quiz.ui.ThumbnailVideoView, context: Context) : View(context)

/** The button layer: its button (LazyViewFactory kind 24) reports the layer when clicked. */
internal class ButtonLayerView(context: Context) : LayerView(context) {
    val button: AppCompatButton by lazy { LazyViewFactory(24, this, context)() as AppCompatButton }

    init {
        addView(button)
    }
}

/**
 * The comment layer: its title over its input (LazyViewFactory kind 25), which takes up to
 * [inputMaxLines] lines and is held in [inputView], whose events are the layer's. The send button
 * empties the input; a tap on the layer off the input takes its focus away (CommentInputClickListener 0 and 1).
 */
internal class CommentLayerView(context: Context, val inputMaxLines: Int) : LayerView(context) {
    val titleView = TextView(context)
    val input: EditText by lazy { LazyViewFactory(25, this, context)() as EditText }
    val inputView = CommentInputView(input).apply { onUserReaction = { state, layer, a, b, c -> this@CommentLayerView.onUserReaction(state, layer, a, b, c) } }
    val sendButton = ImageButton(context).apply { setOnClickListener(CommentInputClickListener(0, inputView)) }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(input)
        })
        addView(sendButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
        setOnClickListener(CommentInputClickListener(1, inputView))
    }

    /** The title (when the layer shows one) in its colour over the layer's background, and the placeholder on the input's background. */
    fun show(layer: PeltedorCommentLayer) {
        setBackgroundColor(layer.resolveBackgroundColor().color)
        titleView.text = layer.title
        titleView.setTextColor(layer.resolveTitleTextColor().color)
        titleView.visibility = if (layer.shouldShowTitle()) VISIBLE else GONE
        input.hint = layer.inputPlaceholder
        input.setBackgroundColor(layer.resolveInputBackgroundColor().color)
    }
}

/** The product card layer: a tap on the card (LazyViewFactory kind 28) reports ProductCardClicked and the layer. */
internal class ProductCardLayerView(context: Context) : LayerView(context) {
    val card: RelativeLayout by lazy { LazyViewFactory(28, this, context)() as RelativeLayout }

    init {
        addView(card)
    }
}

/** A layer that reports itself when tapped. */
internal class TappableLayerView(context: Context) : LayerView(context) {
    init {
        setOnClickListener(SingleClickDispatcher(this, 21))
    }

    companion object {
        fun handleTap(view: TappableLayerView) = view.handleLayerClick(view.peltedorLayerItem)
    }
}

/** An image layer with a link: a tap reports the layer with its link. */
internal class LinkLayerView(context: Context) : LayerView(context) {
    val peltedorLayer: PeltedorImageLayer
        get() = peltedorLayerItem.peltedorLayer as PeltedorImageLayer

    init {
        setOnClickListener(SingleClickDispatcher(this, 23))
    }
}

/**
 * The swipe layer: its part shows the swipe's icon (a plain placeholder with an up mark) over its
 * text, and a tap on it reports the swipe's link as its action (DualClickDispatcher 8).
 */
internal class ActionLayerView(context: Context) : LayerView(context) {
    val iconView = TextView(context).apply { text = "↑"; gravity = Gravity.CENTER }
    val actionView = TextView(context)

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(iconView)
            addView(actionView)
        })
    }

    companion object {
        fun handleAction(view: ActionLayerView, action: String) = view.handleLayerClick(view.peltedorLayerItem, action)
    }
}

/**
 * The promo code layer: it shows the code, and a tap copies it (SingleClickDispatcher 24), shows
 * that it was copied and reports PromoCodeCopied.
 */
internal class PromoCodeLayerView(context: Context) : LayerView(context) {
    val peltedorLayer: PeltedorPromoCodeLayer
        get() = peltedorLayerItem.peltedorLayer as PeltedorPromoCodeLayer

    val codeView = TextView(context)

    init {
        addView(codeView)
        setOnClickListener(SingleClickDispatcher(this, 24))
    }

    fun showCopiedState() = codeView.setText(R.string.peltedor_promo_code_copied)
}
