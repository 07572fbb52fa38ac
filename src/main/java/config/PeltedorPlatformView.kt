package config

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import app.peltedor.binding.PeltedorView
import app.peltedor.flutter.DispatchSupplier
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.my.tracker.obfuscated.TaggedDispatcher
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The Flutter plugin's platform view: the PeltedorView that the view factory (DispatchSupplier
 * kind 4) builds from the creation [params] on first use, the [channel] to the Dart side, whose
 * commands TaggedDispatcher kind 16 runs, and the cart changes waiting for the Dart side's
 * answer, by response id.
 */
class PeltedorPlatformView(val context: Context, val params: Map<String, Any?>, val channel: Jb.MethodChannelHandler) {
    private val lazyView = lazy(DispatchSupplier(this, 4))

    val view: PeltedorView get() = lazyView.value as PeltedorView

    /** (change, onSuccess, onFail) of each cart change the Dart side has yet to approve or reject. */
    val pendingCartAnswers = HashMap<String, Triple<Any?, Any?, Any?>>()

    init {
        channel.setMethodCallHandler(TaggedDispatcher(this, 16))
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** The host app's font asset [name]; null without a name or when it won't load. */
        @JvmStatic
        fun loadTypeface(context: Context, name: String?): Typeface? =
            name?.let { runCatching { Typeface.createFromAsset(context.assets, it) }.getOrNull() }

        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        /** A product from its Dart map (the STRProductItem fields by name; unknown keys are skipped). */
        @JvmStatic
        fun parseProductItem(map: Map<*, *>): STRProductItem = json.decodeFromJsonElement(STRProductItem.serializer(), toJson(map))

        /** A cart from its Dart map: items (product in "item", "quantity", prices), totalPrice, oldTotalPrice, currency. */
        @JvmStatic
        fun parseCart(map: Map<*, *>): STRCart = STRCart(
            (map["items"] as? List<*>).orEmpty().map { line ->
                line as Map<*, *>
                STRCartItem(
                    parseProductItem(line["item"] as Map<*, *>),
                    (line["quantity"] as Number).toInt(),
                    (line["totalPrice"] as? Number)?.toFloat(),
                    (line["oldTotalPrice"] as? Number)?.toFloat(),
                )
            },
            (map["totalPrice"] as? Number)?.toFloat() ?: 0f,
            (map["oldTotalPrice"] as? Number)?.toFloat(),
            map["currency"] as? String ?: "",
        )

        /** The Dart map of [cart], the shape [parseCart] reads. */
        @JvmStatic
        fun cartMap(cart: STRCart?): Map<String, Any?>? = cart?.let {
            mapOf(
                "items" to it.items.map { line -> cartItemMap(line) },
                "totalPrice" to it.totalPrice, "oldTotalPrice" to it.oldTotalPrice, "currency" to it.currency,
            )
        }

        @JvmStatic
        fun cartItemMap(line: STRCartItem?): Map<String, Any?>? = line?.let {
            mapOf(
                "item" to fromJson(json.encodeToJsonElement(STRProductItem.serializer(), it.item)),
                "quantity" to it.quantity, "totalPrice" to it.totalPrice, "oldTotalPrice" to it.oldTotalPrice,
            )
        }

        private fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
            is List<*> -> JsonArray(value.map(::toJson))
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }

        private fun fromJson(element: JsonElement): Any? = when (element) {
            is JsonObject -> element.mapValues { fromJson(it.value) }
            is JsonArray -> element.map(::fromJson)
            is JsonNull -> null
            is JsonPrimitive -> if (element.isString) element.content else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull
        }
    }
}
