package imageloader

/**
 * Hears one image load: the loaded image, or a failure.
 */
interface LoadCallback {
    fun onSuccess(drawable: Any?, fromCache: Boolean)

    fun onFailure()
}
