/*
 * A single Function1 class picks its behaviour from an integer kind fixed at construction, so each
 * shared instance in the companion acts as a different one-argument lambda. invoke first casts its
 * argument to the type that kind expects, then does one of several things: sets a JsonBuilder to
 * ignore unknown keys, tests or reads a StoryGroupItem, PeltedorItem or ItemState, maps products
 * or story groups, or calls release, pause or resume on ViewController collections. Any kind
 * outside 0 to 22 formats a Number as two hex digits. A wrong argument type for a kind throws at
 * the cast before any other work.
 */
package app.peltedor.model

import app.quiz.ui.ViewController
import app.peltedor.state.ItemState
import com.appsamurai.peltedor.data.managers.product.STRProductInformation
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import ud.s_2
import xd.f_2

/**
 * arity only goes to Lambda as the reported parameter count; kind alone selects the branch in
 * invoke.
 */
class FunctionRouter(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * The s_2 argument is not stored; it only selects kind 3 with arity 1.
     */
    constructor(unused: s_2) : this(1, 3)

    /**
     * Each instance holds nothing but its immutable kind, so these singletons can be shared by all
     * callers; kind 3 has no entry here and is reached only through the s_2 constructor.
     */
    companion object {
        @JvmField
        val jsonSettingsLambda = FunctionRouter(1, 0)
        @JvmField
        val jsonSettingsLambdaAlt = FunctionRouter(1, 1)
        @JvmField
        val manifestFilterPredicate = FunctionRouter(1, 2)
        @JvmField
        val ratingFilterPredicate = FunctionRouter(1, 4)
        @JvmField
        val visibilityPredicate = FunctionRouter(1, 5)
        @JvmField
        val filteredProductsMapper = FunctionRouter(1, 6)
        @JvmField
        val productInfoMapper = FunctionRouter(1, 7)
        @JvmField
        val sessionCloser = FunctionRouter(1, 8)
        @JvmField
        val itemsLambda = FunctionRouter(1, 9)
        @JvmField
        val selectedItemsPredicate = FunctionRouter(1, 10)
        @JvmField
        val itemsSizeLambda = FunctionRouter(1, 11)
        @JvmField
        val countLambda = FunctionRouter(1, 12)
        @JvmField
        val disposeAllLambda = FunctionRouter(1, 13)
        @JvmField
        val refreshAllLambda = FunctionRouter(1, 14)
        @JvmField
        val unusedItemPredicate = FunctionRouter(1, 15)
        @JvmField
        val loadedItemsLambda = FunctionRouter(1, 16)
        @JvmField
        val itemStateLambda = FunctionRouter(1, 17)
        @JvmField
        val itemStatusLambda = FunctionRouter(1, 18)
        @JvmField
        val itemUpdateLambda = FunctionRouter(1, 19)
        @JvmField
        val itemRemoveLambda = FunctionRouter(1, 20)
        @JvmField
        val itemResetLambda = FunctionRouter(1, 21)
        @JvmField
        val itemCleanupLambda = FunctionRouter(1, 22)
        @JvmField
        val itemFinalizeLambda = FunctionRouter(1, 23)

        /** The Json set-ups that SingletonFactory resolves: kinds 0, 2, 4, 7, 8 and 13. */
        @JvmField
        val ALPHA = jsonSettingsLambda
        @JvmField
        val BETA = manifestFilterPredicate
        @JvmField
        val GAMMA = ratingFilterPredicate
        @JvmField
        val DELTA = productInfoMapper
        @JvmField
        val EPSILON = sessionCloser
        @JvmField
        val ZETA = disposeAllLambda
    }

    /**
     * Kinds that act by side effect return Unit, and the tests return a Boolean. Kind 11 returns
     * the group's index, kinds 6 and 12 a list, kind 3 null, and the fallback a String: for
     * example 255 becomes the byte -1, which formats as "ff".
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0, 2, 4, 7, 8 and 13 do the same thing: later decoding skips JSON keys that
            // match no property instead of failing.
            0 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }

            // Kinds 1, 16, 21 and 22 only cast and return Unit. The casts for 16, 21 and 22 are
            // nullable, so they also accept null.
            1 -> {
                p1 as ClassSerialDescriptorBuilder
                Unit
            }

            2 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }

            // Casts to f_2 and yields null.
            3 -> {
                p1 as f_2
                null
            }

            4 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }

            // True only when the state's value equals 2.
            5 -> {
                val state = p1 as ItemState
                state.value == 2
            }

            // Null data or null storyGroups give null rather than an empty list; otherwise each
            // group is replaced by its deepCopy().
            6 -> {
                (p1 as PeltedorData?)?.storyGroups?.map { it.deepCopy() }
            }

            7 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }

            8 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }

            // Kind 9 keeps unpinned groups, and kind 10 also needs active: pinned=false with
            // active=false gives true for 9 but false for 10.
            9 -> {
                val group = p1 as StoryGroupItem
                group.pinned.not()
            }

            10 -> {
                val group = p1 as StoryGroupItem
                group.pinned.not() && group.active
            }

            11 -> {
                val group = p1 as StoryGroupItem
                group.index
            }

            // The generic cast is unchecked, so a set of another element type fails only when map
            // reads productId. Each entry becomes an STRProductInformation with the same product
            // and group ids.
            12 -> {
                val productInformation = p1 as Set<ProductInformation>
                productInformation.map { STRProductInformation(it.productId, it.productGroupId) }
            }

            13 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }

            // Kinds 14 and 15 are the same test: true for a disabled item.
            14 -> {
                val item = p1 as PeltedorItem
                item.isEnabled.not()
            }

            15 -> {
                val peltedorItem = p1 as PeltedorItem
                peltedorItem.isEnabled.not()
            }

            16 -> {
                p1 as STRProductItem?
                Unit
            }

            // Kinds 17 and 20 release every controller, from a list and from a map's values; an
            // empty collection does nothing.
            17 -> {
                (p1 as List<ViewController>).forEach { it.release() }
                Unit
            }

            // Kind 18 pauses and kind 19 resumes every map value; keys are ignored.
            18 -> {
                (p1 as Map<*, ViewController>).values.forEach { it.pause() }
                Unit
            }

            19 -> {
                (p1 as Map<*, ViewController>).values.forEach { it.resume() }
                Unit
            }

            20 -> {
                (p1 as Map<*, ViewController>).values.forEach { it.release() }
                Unit
            }

            21 -> {
                p1 as List<*>?
                Unit
            }

            22 -> {
                p1 as List<*>?
                Unit
            }

            else -> "%02x".format((p1 as Number).toByte())
        }
    }
}
