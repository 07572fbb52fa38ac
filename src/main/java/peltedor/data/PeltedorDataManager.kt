package peltedor.data

import android.content.Context
import app.peltedor.model.PeltedorData
import app.ralrirel.ProductStoryBuilder
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import peltedor.core.PeltedorLoadCoroutine
import peltedor.core.SingletonFactory
import app.peltedor.model.PeltedorItem
import peltedor.core.StoryGroupEvents
import peltedor.loader.DataLoader
import peltedor.loader.DataSourceType
import peltedor.segment.SegmentationManager
import peltedor.util.SynchronizedValue

/**
 * Loads a token's feed: what the device kept of the last response, then the stories API; parses
 * it, keeps it, segments and caches it, and hands it on to [updateListener]. Failures reach
 * [errorListener]. Every step runs on one single-threaded dispatcher, in the order asked for.
 */
class PeltedorDataManager(val context: Context, peltedorInit: PeltedorInit, val peltedorTracker: StoryGroupEvents) {
    var peltedorInit: PeltedorInit = peltedorInit
        set(value) {
            field = value
            onInit(value)
        }

    @Volatile
    var lastRequestTime: Long = 0

    val dispatcher: Lazy<Any?> = lazy(SingletonFactory.SINGLE_THREAD_DISPATCHER)
    val scope = CoroutineScope(SupervisorJob() + dispatcher.value as CoroutineDispatcher)

    val localStorage = LocalStorage(context)
    val dataLoader = DataLoader(scope, ::processResponse).also { it.failureListener = ::onLoadFailed }
    val productStoryBuilder = SingletonFactory.PRODUCT_STORY_BUILDER() as ProductStoryBuilder
    val segmentation = SingletonFactory.SEGMENTATION_MANAGER() as SegmentationManager
    val storyCache = StoryCache()

    /** The loading step asked for last, until the manager is reset. */
    val pendingRequest = SynchronizedValue<DataRequest?>(null)

    val currentResponse = SynchronizedValue<DataResponse?>(null)
    val peltedorData = SynchronizedValue<PeltedorData?>(null)
    val loadedData = SynchronizedValue<PeltedorData?>(null)

    var updateListener: ((PeltedorData?, PeltedorDataSource) -> Any?)? = null
    var errorListener: ((String) -> Any?)? = null

    /** Makes a story's media ready ahead of its showing. */
    var loadListener: ((PeltedorItem) -> Any?)? = null

    private val json = SingletonFactory.FEED_JSON() as Json

    init {
        onInit(peltedorInit)
    }

    private fun onInit(init: PeltedorInit) {
        peltedorTracker.peltedorInit = init
        segmentation.segments.update(LinkedHashSet(init.config.labels.orEmpty()))
    }

    /**
     * Runs one loading step after those already asked for.
     */
    fun load(stage: DataRequest.Stage) {
        val request = DataRequest(stage).also { pendingRequest.update(it) }
        scope.launch { PeltedorLoadCoroutine(this@PeltedorDataManager, request, 2).invoke(this) }
    }

    fun getCache() = storyCache

    /** Loads the feed again: what the device kept first, then the stories API. */
    fun reload() {
        load(DataRequest.Stage.Local)
        load(DataRequest.Stage.Remote)
    }

    suspend fun onPeltedorInitUpdated(init: PeltedorInit) {
        withContext(dispatcher.value as CoroutineDispatcher) { PeltedorLoadCoroutine(this@PeltedorDataManager, init, 3).invoke(this) }
    }

    /**
     * Makes [response] the current one, keeps a fresh API response on the device, and parses it.
     * An API response then goes on to the fallback, which asks for the user's segments when none of
     * their groups came.
     */
    fun processResponse(response: DataResponse) {
        currentResponse.update(response)
        if (response.source != DataSourceType.Local && !response.notModified) {
            val id = peltedorInit.peltedorId
            localStorage.write(LocalStorage.dataKey(id), response.raw)
            response.metadata?.let {
                localStorage.write(LocalStorage.metadataKey(id), localStorage.json.encodeToString(ResponseMetadata.serializer(), it))
            }
        }
        load(DataRequest.Stage.Response)
        if (response.source == DataSourceType.Api) load(DataRequest.Stage.Fallback)
    }

    fun parseData(response: DataResponse?): PeltedorData? {
        val raw = response?.raw ?: return null
        return try {
            json.decodeFromString(PeltedorData.serializer, raw) as PeltedorData?
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A failure with a message is reported; one without (nothing stored yet, say) is not.
     */
    fun onLoadFailed(message: String?) {
        if (message != null) errorListener?.invoke(message)
    }

    fun dispatchData() {
        val data = peltedorData.get()
        loadedData.update(data)
        val source = if (currentResponse.get()?.source == DataSourceType.Local) PeltedorDataSource.Local else PeltedorDataSource.API
        updateListener?.invoke(data, source)
    }
}
