package font

import android.content.Context
import android.graphics.Typeface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Loads a font's typeface from its file: a local path is read as it is, a remote one is fetched
 * once into the cache. [fontSource], when set, is where remote fonts are fetched from instead of
 * their own host (runs and tests point it at the stand-in server). Null when the font can't be
 * had.
 */
class FontRepository(private val context: Context) {

    suspend fun load(font: STRFont): Typeface? = withContext(Dispatchers.IO) {
        try {
            Typeface.createFromFile(file(font.url) ?: return@withContext null)
        } catch (e: Exception) {
            null
        }
    }

    private fun file(url: String): File? {
        if (url.startsWith("/")) return File(url).takeIf { it.isFile }
        if (url.startsWith("file:")) return File(url.removePrefix("file:")).takeIf { it.isFile }
        val name = url.substringAfterLast('/')
        val cached = File(File(context.cacheDir, "fonts"), "${url.hashCode().toUInt()}_$name")
        if (cached.isFile) return cached
        val source = fontSource?.let { "${it.trimEnd('/')}/$name" } ?: url
        val connection = URL(source).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            cached.parentFile?.mkdirs()
            connection.inputStream.use { input -> cached.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
        return cached
    }

    companion object {
        @Volatile
        var fontSource: String? = null

        const val TIMEOUT_MS = 10_000
    }
}
