/*
 * Drives font loading end to end against a local ApiServer that serves one font file copied into a
 * temporary folder. Each load goes through TypefaceLoader with a shared FontRepository, and the
 * loader's callback hands back the typeface. The server's recorded request paths show which
 * fetches happened and in what order. The last test checks TypefaceApplier, which delivers a
 * typeface to a FontTextView or to the animation of an item state, and runs its callback in each
 * of the three cases.
 */
package font

import android.graphics.Typeface
import item.ItemAnimation
import item.ItemState
import item.ItemStateHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ApiServer
import java.io.File
import java.nio.file.Files

/**
 * Fonts loading through the repository, with the fallbacks TypefaceLoader takes, and applied.
 */
@RunWith(RobolectricTestRunner::class)
class FontLoadingTest {
    /**
     * The font is copied out of the test resources so the server can serve it as /clock.ttf; it is
     * the only file in the folder, so a request for any other name finds nothing.
     */
    private val folder = Files.createTempDirectory("fonts").toFile().also { dir ->
        javaClass.getResourceAsStream("/fonts/AndroidClock.ttf")!!.use { input ->
            File(dir, "clock.ttf").outputStream().use { input.copyTo(it) }
        }
    }
    /**
     * The endpoints are pointed here at construction, before any test body runs, so the loader's
     * requests for the fonts.test URLs reach this server and are recorded by path only.
     */
    private val server = ApiServer(folder).start().also { it.pointEndpointsHere() }
    private val repository = FontRepository(RuntimeEnvironment.getApplication())

    @After
    fun stop() = server.stop()

    /**
     * runBlocking waits for load to finish, so the callback has set loaded before it is read; if a
     * load finished without calling back, the !! would throw.
     */
    private fun load(font: STRFont): Typeface {
        var loaded: Typeface? = null
        runBlocking { TypefaceLoader(font, repository) { loaded = it }.load() }
        return loaded!!
    }

    @Test
    fun aFontIsFetchedOnceAndItsOwnTypefaceNeedsNoFetch() {
        val clock = load(STRFont("Clock", "https://fonts.test/v1/clock.ttf"))
        load(STRFont("Clock", "https://fonts.test/v1/clock.ttf"))

        assertNotEquals(Typeface.DEFAULT, clock)
        // Two loads of the same URL made only one request, so the second load was served without
        // fetching again.
        assertEquals(1, server.requests.size)
        // A font that already carries a typeface comes back as that same object and adds no
        // request.
        assertSame(Typeface.MONOSPACE, load(STRFont("Mono", typeface = Typeface.MONOSPACE)))
        assertEquals(1, server.requests.size)
    }

    @Test
    fun aMissingFontFallsBackToTheDefaultFontThenTheSystemOne() {
        assertEquals(Typeface.DEFAULT, load(STRFont("Gone", "https://fonts.test/v1/gone.ttf")))
        // A missing file makes the loader try the default STRFont's file, requested by the last
        // segment of its url, before it settles on Typeface.DEFAULT; the paths are compared in
        // order.
        assertEquals(listOf("/gone.ttf", "/" + STRFont().url.substringAfterLast('/')), server.requests)
    }

    @Test
    fun theTypefaceGoesToATextViewOrTheCurrentAnimation() {
        val calls = mutableListOf<Int>()
        val text = FontTextView(RuntimeEnvironment.getApplication())
        val holder = ItemStateHolder().apply { dataState.state = ItemState(ItemAnimation()) }

        TypefaceApplier(0, Typeface.MONOSPACE, text) { calls += 0 }.applyTypeface()
        TypefaceApplier(1, Typeface.SERIF, holder) { calls += 1 }.applyTypeface()
        // A fresh holder has no item state set, so the typeface has nowhere to go, yet the
        // callback still runs, as the final 2 in calls shows.
        TypefaceApplier(1, Typeface.SERIF, ItemStateHolder()) { calls += 2 }.applyTypeface()

        assertSame(Typeface.MONOSPACE, text.typeface)
        assertSame(Typeface.SERIF, holder.dataState.current()!!.animation!!.typeface)
        assertEquals(listOf(0, 1, 2), calls)
    }
}
