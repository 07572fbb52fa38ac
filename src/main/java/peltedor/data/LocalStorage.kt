package peltedor.data

import android.content.Context
import kotlinx.serialization.json.Json

/**
 * The device's copy of the last feed response of each token, kept in shared preferences.
 */
class LocalStorage(context: Context) {
    private val preferences = context.getSharedPreferences("peltedor_data", Context.MODE_PRIVATE)

    val json: Json = Json { ignoreUnknownKeys = true }

    fun read(key: String): String? = preferences.getString(key, null)

    fun write(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        fun dataKey(peltedorId: String) = "data_$peltedorId"

        fun metadataKey(peltedorId: String) = "metadata_$peltedorId"
    }
}
