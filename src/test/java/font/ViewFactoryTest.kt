/*
 * Builds objects through ViewFactory by integer kind and checks the type and setup of each result.
 * Some kinds return non-view values tied to the application context, such as a FontRepository or a
 * UserAgentConfig. Others return Android views that are already styled, and one kind returns a
 * plain Boolean.
 */
package font

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.peltedor.groups.VideoPlayerView
import app.useragent.UserAgentConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What ViewFactory builds for its kinds.
 */
@RunWith(RobolectricTestRunner::class)
class ViewFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun make(kind: Int) = ViewFactory(context, kind).invoke()

    @Test
    fun serviceKindsGiveTheFontRepositoryAndTheVideoUserAgent() {
        assertTrue(make(0) is FontRepository)
        val config = make(12) as UserAgentConfig
        assertSame(context, config.context)
        // The user agent embeds the device's Android release, so the expected string is built from
        // Build.VERSION.RELEASE rather than fixed.
        assertEquals("Peltedor/3.6.0 (Linux;Android ${Build.VERSION.RELEASE}) Player/2.18.1", config.userAgent)
    }

    @Test
    fun viewKindsGiveTheirStyledViews() {
        assertEquals(View.GONE, (make(5) as VideoPlayerView).visibility)
        val oldPrice = make(18) as AppCompatTextView
        // The old-price view comes struck through, with a non-zero line height and a grey text
        // colour.
        assertTrue(oldPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertTrue(oldPrice.lineHeight > 0)
        assertEquals(Color.parseColor("#757575"), oldPrice.currentTextColor)
        assertEquals(0xFFEEEEEE.toInt(), ((make(27) as AppCompatImageView).drawable as ColorDrawable).color)
        // This kind yields the Boolean false rather than a view.
        assertEquals(false, make(13))
        assertTrue(make(99) is NestedScrollView)
    }
}
