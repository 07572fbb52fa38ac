package image

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide listener that hears a loaded image as onSuccess (fromCache when it came from the memory
 * cache) and a failed load as onFail. Glide still shows what it loaded.
 */
interface LoadCallback<T> : RequestListener<T> {
    fun onSuccess(result: T, fromCache: Boolean)

    fun onFail()

    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onSuccess(resource, dataSource == DataSource.MEMORY_CACHE)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        onFail()
        return false
    }
}
