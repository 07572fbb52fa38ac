package peltedor.data

import peltedor.loader.DataSourceType
import peltedor.util.SynchronizedValue
import kotlinx.serialization.Serializable

/**
 * One step of loading a token's feed, run by PeltedorLoadCoroutine kind 2.
 */
class DataRequest(val stage: Stage) {
    enum class Stage {
        /** Restore what the device kept of the last response. */
        Local,
        /** Ask the stories API. */
        Remote,
        /** Ask for the user's segments when the API gave none of their groups. */
        Fallback,
        /** Parse the current response and hand it on. */
        Response,
        /** Hand on what is loaded, if anything is. */
        Loaded,
        /** Segment again, then hand on. */
        Segments,
        /** Hand on again. */
        Refresh,
        /** Build the automated-shoppable groups from the host's product feed. */
        ProductFeed,
    }
}

/**
 * A feed response: its raw JSON, where it came from, and what the server said of it.
 */
class DataResponse(
    val raw: String,
    val source: DataSourceType,
    val metadata: ResponseMetadata?,
    val notModified: Boolean,
)

/**
 * What is kept beside a stored response, to ask the server only for something newer.
 */
@Serializable
data class ResponseMetadata(
    val etag: String? = null,
    val receivedAt: Long = 0,
)

/** SingletonFactory's shared list. */
class ItemBuffer {
    lateinit var items: ArrayList<Any?>
}

/** SingletonFactory's shared slot. */
class ValueSlot {
    lateinit var holder: SynchronizedValue<Any?>
}

class DataController

class DataCoordinator
