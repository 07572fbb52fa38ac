/*
 * Each test starts an ApiServer over the folder of the feed resources and points the endpoints at
 * it, creates a set-up Activity, and builds a platform view plugin wired to a recording
 * MethodChannelHandler; the server is stopped after each test. Host commands go through call,
 * which invokes the handler the plugin registered on the channel and then idles the main looper so
 * that posted work finishes before the assertions. The last two tests drive TaggedDispatcher
 * directly with other targets.
 */
package com.my.tracker.obfuscated

import android.app.Activity
import android.os.Looper
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import config.PeltedorPlatformView
import io.sentry.J0_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import peltedor.core.SelectionState
import server.ApiServer
import testing.idleUntil
import java.io.File
import java.util.Date

/** The Flutter side's commands (kind 16) through the platform view's channel, and the bundled libraries' callbacks. */
@RunWith(RobolectricTestRunner::class)
class TaggedDispatcherTest {
    /**
     * The folder is found through a resource inside it, so the server serves whatever sits beside
     * stories.json.
     */
    private val folder = File(javaClass.getResource("/feed/stories.json")!!.toURI()).parentFile!!
    /**
     * Property initializers run in declaration order, so the endpoints point at this server before
     * the plugin below is built.
     */
    private val server = ApiServer(folder).start().also { it.pointEndpointsHere() }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val channel = Jb.MethodChannelHandler()
    private val plugin = PeltedorPlatformView(
        activity,
        listOf("peltedorInit", "storyGroupStyling", "storyBarStyling", "storyStyling", "storyShareConfig", "storyProductConfig")
            .associateWith { if (it == "peltedorInit") mapOf("peltedorId" to "stories") else emptyMap<String, Any?>() },
        channel,
    )

    @After
    fun stop() = server.stop()

    /**
     * A fresh result object for each call, returned so that tests can read its answer.
     */
    private fun call(method: String, arguments: Any? = null) = Ib.i_2().also {
        // The plugin must have set a handler on the channel by this point, otherwise the !!
        // throws.
        channel.handler!!.onMethodCall(Jb.o_2(method, arguments), it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val product = mapOf("productId" to "P1", "title" to "Shoe", "price" to 10.0)
    /**
     * One line of 2 items at 10.0 each gives 20.0, which matches the cart total.
     */
    private val cartMap = mapOf("items" to listOf(mapOf("item" to product, "quantity" to 2, "totalPrice" to 20.0)), "totalPrice" to 20.0, "currency" to "USD")

    @Test
    fun storyCommandsOpenPauseAndCloseTheViewer() {
        val view = plugin.view.also { activity.setContentView(it) }
        // The test waits until a peltedorLoaded message has been sent and takes the first group's
        // id from its storyGroups.
        idleUntil { channel.sent.any { it.first == "peltedorLoaded" } }
        val groups = (channel.sent.first { it.first == "peltedorLoaded" }.second as Map<*, *>)["storyGroups"] as List<*>
        val groupId = (groups[0] as Map<*, *>)["id"] as String

        call("openStory", mapOf("storyGroupId" to groupId))
        assertTrue(view.player!!.isShowing)
        call("pauseStory")
        assertTrue(view.pausedByHost)
        call("resumeStory")
        assertFalse(view.pausedByHost)
        call("closeStory")
        assertNull(view.player)

        // The deep link carries the group id in g, and the view keeps the Uri, so g reads back as
        // that id.
        call("openStoryUri", mapOf("uri" to "app://open?g=$groupId&play=story"))
        assertTrue(view.player!!.isShowing)
        assertEquals(groupId, view.deepLink!!.getQueryParameter("g"))
    }

    @Test
    fun updateCartHydrateProductsAndRefreshReachTheView() {
        call("updateCart", mapOf("cart" to cartMap))
        call("hydrateProducts", mapOf("products" to listOf(product)))
        assertEquals(listOf("Shoe"), plugin.view.hydratedProducts.map { it.title })
        // Waiting for the first stories request before refresh makes sure the second request
        // counted is the one refresh caused.
        idleUntil { server.requests.count { "stories" in it } == 1 }
        call("refresh")
        idleUntil { server.requests.count { "stories" in it } == 2 }

        val cart = plugin.view.cart!!
        assertEquals("Shoe", cart.items.single().item.title)
        assertEquals(2, cart.items.single().quantity)
        // The cart's totalPrice is a Float, so the 20.0 from the map is compared as 20f.
        assertEquals(20f, cart.totalPrice)
    }

    @Test
    fun approveAndRejectReachThePendingCartAnswer() {
        val answers = mutableListOf<Any?>()
        val listener = plugin.view.peltedorProductListener!!
        fun ask(): String {
            // Each cart event sends a message whose responseId the host echoes back; both answer
            // lambdas record into answers, so their order there follows approve, then reject.
            listener.peltedorUpdateCartEvent(plugin.view, SelectionState.ProductCartAdded, null, null, { answers += it }, { answers += it })
            return (channel.sent.last().second as Map<*, *>)["responseId"] as String
        }

        call("approveCartChange", mapOf("responseId" to ask(), "cart" to cartMap))
        call("rejectCartChange", mapOf("responseId" to ask(), "failMessage" to "No stock"))

        assertEquals("Shoe", (answers[0] as STRCart).items.single().item.title)
        assertEquals(STRCartEventResult("No stock"), answers[1])
        // After one approve and one reject, no pending answer is left.
        assertTrue(plugin.pendingCartAnswers.isEmpty())
    }

    @Test
    fun anUnknownMethodAnswersNotImplemented() {
        // shareStory is not a handled method, so its answer is the NOT_IMPLEMENTED marker.
        assertSame(Ib.i_2.NOT_IMPLEMENTED, call("shareStory").answer)
    }

    @Test
    fun aDelegateHandlersThrowableBecomesTheResultsError() {
        val failing = object : kb.a_2() {
            override fun onMethodCall(call: Jb.o_2, result: Jb.q_2) = throw IllegalStateException("boom")
        }
        val result = Ib.i_2()

        // With tag 0 the delegate's exception does not leave onMethodCall; it comes back as an
        // error whose code is the delegate's simple class name and whose message contains boom.
        TaggedDispatcher(failing, 0).onMethodCall(Jb.o_2("any", null), result)

        val (code, message) = result.answer as List<*>
        assertEquals(failing.javaClass.simpleName, code)
        assertTrue((message as String).contains("boom"))
    }

    @Test
    fun sentryScopeCallbacksKeepTheFirstSessionDateAndTheScreensSimpleName() {
        val holder = io.sentry.android.core.L_2()
        val first = J0_2().apply { k = J0_2.Session(Date(1000)) }
        // Tag 19 keeps the first session's start: the later date of 2000 ms leaves the stored
        // 1000.
        TaggedDispatcher(holder, 19).e(first)
        TaggedDispatcher(holder, 19).e(J0_2().apply { k = J0_2.Session(Date(2000)) })
        assertEquals(1000L, holder.b.get())

        val replay = io.sentry.android.replay.capture.p_2("app.ui.MainActivity")
        // Tag 23 writes the full class name into the scope, while currentScreen keeps only the
        // simple name MainActivity.
        TaggedDispatcher(replay, 23).e(first)
        assertEquals("app.ui.MainActivity", first.c)
        assertEquals("MainActivity", replay.currentScreen)
    }
}
