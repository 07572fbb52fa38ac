/*
 * Wraps a mutable ArrayList of untyped items and reads it in several ways. The lookup and dispatch
 * methods cast each item they visit to the type they expect: xx1 for the before-bind, bind and
 * unbind passes over a DivElement, ExtensionHandler for class lookups, EncoderEntry for encoder
 * lookup, HandlerPair for from/to matching, and d0_2 when the list serves as a stack during JSON
 * parsing. The contents must therefore suit the methods called on an instance, because a
 * mismatched item fails its cast with ClassCastException. During parsing, parseNode pushes
 * containers and names, and pushValue and collapseTop pop them and write finished values into the
 * container beneath.
 */
package app.ui

import android.view.View
import app.expression.Evaluator
import app.model.DivElement
import app.model.ValueSource
import app.pairs.HandlerPair
import app.registry.EncoderEntry
import app.view.DivView
import com.bumptech.glide.load.Encoder
import com.yandex.mobile.ads.impl.xx1
import com.yandex.mobile.ads.mediation.applovin.r_2
import io.sentry.a0_2
import io.sentry.c0_2
import io.sentry.c_2
import io.sentry.d0_2
import io.sentry.e0_2
import io.sentry.f0_2
import io.sentry.g0_2
import io.sentry.h0_2
import io.sentry.i0
import io.sentry.vendor.gson.stream.JsonReader
import java.util.Collections

class HandlerList(
    val items: ArrayList<Any?>
) {
    /**
     * Only reserves capacity; the list starts empty.
     */
    constructor(capacity: Int) : this(ArrayList(capacity))

    // Kind 7 treats a missing list as an empty one.
    constructor(list: List<Any?>?, kind: Int) : this(
        if (kind == 7) ArrayList(list ?: ArrayList<Any?>(0)) else ArrayList(list!!)
    )

    /**
     * Both arguments are ignored, and the instance starts with an empty list.
     */
    constructor(kind: Int, flag: Boolean) : this(ArrayList())

    fun add(value: Any?) {
        items.add(value)
    }

    /**
     * Spreads one argument into the list by testing its runtime type in this order: array,
     * Collection, other Iterable, Iterator. A null argument adds nothing, and any other type
     * throws UnsupportedOperationException naming its class.
     */
    @Suppress("ReturnCount")
    fun addAll(elements: Any?) {
        if (elements == null) return

        if (elements is Array<*>) {
            // An empty array skips both the capacity growth and the copy.
            if (elements.isNotEmpty()) {
                items.ensureCapacity(items.size + elements.size)
                Collections.addAll(items, *elements)
            }
            return
        }

        // Checked before Iterable so that collections use the bulk addAll instead of one add per
        // element.
        if (elements is Collection<*>) {
            items.addAll(elements)
            return
        }

        if (elements is Iterable<*>) {
            for (item in elements) {
                items.add(item)
            }
            return
        }

        // The iterator is drained, so the caller cannot read it again afterwards.
        if (elements is Iterator<*>) {
            while (elements.hasNext()) {
                items.add(elements.next())
            }
            return
        }

        throw UnsupportedOperationException(
            "Don't know how to spread " + elements::class.java.toString()
        )
    }

    /**
     * Calls beforeBindView, in list order, on each xx1 whose matches accepts the div, and only
     * when hasItems is true. bindViewHandlers and unbindViewHandlers use the same filter and
     * order.
     */
    fun beforeBindView(view: DivView, expressionResolver: Evaluator, rootView: View, div: DivElement) {
        if (!hasItems(div)) {
            return
        }
        items.forEach {
            val handler = (it as xx1)
            if (handler.matches(div)) {
                handler.beforeBindView(view, expressionResolver, rootView, div)
            }
        }
    }

    fun bindViewHandlers(view: DivView, expressionResolver: Evaluator, rootView: View, div: DivElement) {
        if (!hasItems(div)) {
            return
        }
        items.forEach {
            val handler = (it as xx1)
            if (handler.matches(div)) {
                handler.bindView(view, expressionResolver, rootView, div)
            }
        }
    }

    fun unbindViewHandlers(view: DivView, expressionResolver: Evaluator, rootView: View, div: DivElement) {
        if (!hasItems(div)) {
            return
        }
        items.forEach {
            val handler = (it as xx1)
            if (handler.matches(div)) {
                handler.unbindView(view, expressionResolver, rootView, div)
            }
        }
    }

    /**
     * Returns false when extensions() is null or empty, or when the list is empty, and the three
     * binding passes then skip their loop. For example, a div with two extensions and an empty
     * list returns false.
     */
    fun hasItems(div: DivElement): Boolean {
        val divExtensions = div.extensions() as Collection<*>?
        return !divExtensions.isNullOrEmpty() && items.isNotEmpty()
    }

    /**
     * Returns true at the first item whose runtime class is cls or a subtype of it. Subclasses
     * count here, unlike in findHandler.
     */
    fun hasHandlerOf(cls: Class<*>): Boolean {
        items.forEach {
            if (cls.isAssignableFrom((it as ExtensionHandler)::class.java)) {
                return true
            }
        }
        return false
    }

    /**
     * Requires an exact runtime class match, so an instance of a subclass of handler is not
     * returned. The first match in list order wins.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> findHandler(handler: Class<T>): T? {
        items.forEach {
            if ((it as ExtensionHandler)::class.java == handler) {
                return it as T
            }
        }
        return null
    }

    /**
     * Returns the encoder of the first entry whose type is cls or a supertype of it, so entry
     * order decides between overlapping types.
     */
    @Synchronized
    fun getEncoder(cls: Class<*>): Encoder<*>? {
        val size = items.size
        for (i in 0 until size) {
            val entry = items[i] as EncoderEntry
            if (entry.type.isAssignableFrom(cls)) {
                return entry.encoder
            }
        }
        return null
    }

    /**
     * Collects every item whose runtime class is cls or a subtype of it, keeping list order. The
     * result is empty when nothing matches.
     */
    fun findHandlers(cls: Class<*>): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        items.forEach {
            if (cls.isAssignableFrom((it as ExtensionHandler)::class.java)) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * When to is already assignable from from, returns just [to] without reading the items.
     * Otherwise it adds to once for each pair whose fromClass accepts from and whose toClass is
     * assignable to to, so the result can hold to several times or be empty.
     */
    @Synchronized
    fun matchHandlers(from: Class<*>, to: Class<*>): ArrayList<Any?> {
        val result = ArrayList<Any?>()

        // same kind
        if (to.isAssignableFrom(from)) {
            result.add(to)
            return result
        }

        // different kinds
        items.forEach {
            if ((it as HandlerPair).fromClass.isAssignableFrom(from)
                && to.isAssignableFrom(it.toClass)
            ) {
                result.add(to)
            }
        }
        return result
    }

    /**
     * Pops the finished value and stores it into its parent. If the parent is a g0_2, that g0_2 is
     * popped too, and its a becomes the key in the a of the f0_2 below it. If the parent is an
     * e0_2, the value is appended to its a. Returns true only when a single item is on the stack
     * at entry, which ends parseNode.
     */
    @Suppress("ComplexCondition", "ReturnCount")
    fun collapseTop(): Boolean {
        if (items.size == 1) return true

        val value = peek()
        pop()

        if (peek() is g0_2) {
            val name = peek() as g0_2?
            pop()
            val top = peek() as f0_2?
            if (name != null && value != null && top != null) {
                top.a[name.a] = value.value
            }
        } else if (peek() is e0_2) {
            val top = peek() as e0_2?
            if (value != null && top != null) {
                top.a.add(value.value)
            }
        }

        return false
    }

    /**
     * Returns null on an empty list without calling c_2.e.
     */
    fun peek(): d0_2? = if (items.isEmpty()) null else c_2.e(1, items) as d0_2?

    fun pop() {
        // Popping an empty stack does nothing, so no IndexOutOfBoundsException is thrown.
        if (items.isEmpty()) return
        items.removeAt(items.size - 1)
    }

    /**
     * With an empty stack and a non-null g() result, wraps the value in an h0_2 as the root and
     * returns true to stop parsing. Otherwise it writes the value into the parent in the same way
     * as collapseTop and returns false. A null value on an empty stack is dropped.
     */
    fun pushValue(item: c0_2): Boolean {
        val value = item.g()

        if (peek() == null && value != null) {
            items.add(h0_2(value))
            return true
        }

        if (peek() is g0_2) {
            val key = (peek() as g0_2).a
            pop()
            val top = peek() as f0_2
            top.a[key] = value
        } else if (peek() is e0_2) {
            val top = peek() as e0_2
            top.a.add(value)
        }
        return false
    }

    // Reads tokens until the root value is complete.
    @Suppress("NestedBlockDepth")
    tailrec fun parseNode(reader: i0) {
        var collapse = false
        val jsonReader = reader.c as JsonReader
        // Branches on the ordinal of the next token kind. Ordinals 0 and 2 push a new e0_2 or
        // f0_2, ordinals 1 and 3 close a container through collapseTop, and ordinal 4 pushes the
        // next name as a g0_2. Ordinals 5 to 8 push a scalar through pushValue, and ordinal 9
        // stops without consuming anything.
        when (jsonReader.peek().ordinal) {
            0 -> {
                jsonReader.beginArray()
                items.add(e0_2())
            }

            1 -> {
                jsonReader.endArray()
                collapse = collapseTop()
            }

            2 -> {
                reader.b()
                items.add(f0_2())
            }

            3 -> {
                reader.e()
                collapse = collapseTop()
            }

            4 -> {
                items.add(g0_2(jsonReader.nextName()))
            }

            5 -> {
                collapse = pushValue(
                    a0_2(reader, 0)
                )
            }

            6 -> {
                collapse = pushValue(
                    r_2(7, this, reader)
                )
            }

            7 -> {
                collapse = pushValue(
                    a0_2(reader, 1)
                )
            }

            8 -> {
                // The null token is consumed here, whereas for 5 to 7 the reader is handed to the
                // value object.
                jsonReader.nextNull()
                collapse = pushValue(
                    ValueSource(19)
                )
            }

            9 -> {
                collapse = true
            }

            else -> {
                // Do nothing.
            }
        }

        // Goes on once per token until a branch reports that the root is complete (tailrec: a loop).
        if (!collapse) {
            parseNode(reader)
        }
    }

    companion object {
        /**
         * Joins the simple class names of all items with " | ", so two handlers A and B give "A |
         * B". Every item must be an ExtensionHandler.
         */
        @JvmStatic
        fun describeHandlers(list: HandlerList): String {
            val items = list.items.map { (it as ExtensionHandler)::class.java.simpleName }
            return items.joinToString(separator = " | ")
        }
    }
}
