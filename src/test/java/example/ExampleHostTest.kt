package example

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.ApiServer
import storybar.StoryGroupIconView
import java.io.File

/**
 * Runs the example host against the stories service stand-in serving the example's feed, and
 * saves a screenshot of the screen with its story-group bar to target/example/peltedor-bar.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleHostTest {
    private val server = ApiServer(File(javaClass.getResource("/example/demo.json")!!.toURI()).parentFile!!).start()

    @After
    fun stop() = server.stop()

    private fun View.images(): List<ImageView> = when (this) {
        is ImageView -> listOf(this)
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).images() }
        else -> emptyList()
    }

    @Test
    fun theExampleShowsTheDemoFeedsBar() {
        server.pointEndpointsHere()
        val intent = Intent(RuntimeEnvironment.getApplication(), ExampleHostActivity::class.java)
            .putExtra(ExampleHostActivity.TOKEN, "demo")
        val activity = Robolectric.buildActivity(ExampleHostActivity::class.java, intent).setup().get()
        idleUntil(15_000) { activity.loadedGroups.isNotEmpty() }
        val bar = activity.peltedorView
        // Each cell's icon and pin have their images once Glide has loaded the icons.
        idleUntil(15_000) { bar.images().count { it.drawable != null } >= 8 }

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, bar.bottom + 40, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/example/peltedor-bar.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertEquals(listOf("News", "Sale", "Travel", "Food"), activity.loadedGroups.map { it.title })
        // Each cell's icon comes rounded: its corners are clear
        val icons = bar.images().filter { it.parent is StoryGroupIconView }
        assertEquals(4, icons.size)
        icons.forEach { assertEquals(0, Color.alpha((it.drawable as BitmapDrawable).bitmap.getPixel(0, 0))) }
    }
}
