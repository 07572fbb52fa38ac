package app.peltedor.ui

import android.util.Log

/** A story's decoded preview image. */
class ImageData(val bytes: ByteArray)

/** Keeps what went wrong while a story was made ready; [reportErrors] logs them and starts over. */
class PeltedorHolder {
    val errors = mutableListOf<Throwable>()

    fun reportErrors() {
        errors.forEach { Log.w("Peltedor", it.message, it) }
        errors.clear()
    }
}
