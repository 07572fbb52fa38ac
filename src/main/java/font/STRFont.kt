package font

import android.graphics.Typeface
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * typeface is transient, so only name and url are serialized; it is set once the font has loaded.
 */
@Serializable
data class STRFont(
    val name: String? = null,
    val url: String = "https://fonts.gstatic.com/s/inter/v13/UcCO3FwrK3iLTeHuS_fvQtMwCp50KnMw2boKoduKmMEVuLyfMZhrib2Bg-4.ttf",
    @Transient var typeface: Typeface? = null
)
