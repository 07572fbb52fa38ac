/*
 * Runs one of several suspend bodies picked by kind, casting target and argument to the types that
 * body needs, so a wrong pairing fails with ClassCastException. Kind 0 reports story groups newly
 * shown in the bar and records their ids in the tracker's seenIds. Kind 1 passes an API failure
 * message to the loader's failure listener. Kind 2 moves a data manager through one loading stage:
 * reading local storage, queuing remote or fallback requests, parsing a response, or merging
 * re-parsed automated product stories. Kind 3 swaps the manager's init, and any other kind
 * prepares the story cache for an item.
 */
package peltedor.core

import app.peltedor.model.StoryGroupItem
import app.peltedor.model.PeltedorItem
import app.ralrirel.ProductStoryBuilder
import com.appsamurai.peltedor.PeltedorInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.json.JSONArray
import org.json.JSONObject
import peltedor.data.DataManagerCallback
import peltedor.data.DataRequest
import peltedor.data.DataResponse
import peltedor.data.LocalStorage
import peltedor.data.ResponseMetadata
import peltedor.data.PeltedorDataManager
import peltedor.loader.DataLoader
import peltedor.loader.DataSourceType
import peltedor.loader.FallbackDataRequest
import peltedor.loader.PeltedorDataRequest
import peltedor.network.ApiRequest

/**
 * Shared coroutine bodies; [kind] selects the work done on [target] with [argument].
 */
class PeltedorLoadCoroutine(val target: Any?, val argument: Any?, val kind: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 expects a BarViewTracker target and a List of StoryGroupItem as the
                // argument; an element of any other type throws at the cast.
                val tracker = target as BarViewTracker
                // A null check counts as false, so nothing is reported until one is set.
                if (tracker.isVisible?.invoke() == true) {
                    // Keeps the groups whose ids are not yet in seenIds, in list order; for
                    // example [A("1"), B("2")] with seenIds {"1"} gives [B].
                    val unseenGroups = ArrayList<Any?>()
                    for (group in argument as List<*>) {
                        if (!tracker.seenIds.contains((group as StoryGroupItem).groupId)) {
                            unseenGroups.add(group)
                        }
                    }

                    // An empty result sends no event, so passing a list that was already fully
                    // seen stays silent.
                    if (unseenGroups.isNotEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        val payload = buildJsonObject {
                            // StoryListAction kind 0 fills sg_ids and drops non-numeric ids, so
                            // the array can hold fewer entries than unseenGroups.
                            putJsonArray("sg_ids", StoryListAction(unseenGroups, 0) as JsonArrayBuilder.() -> Unit)
                        }
                        tracker.peltedorTracker.track(SelectionState.BarViewed, payload)
                        // Ids are recorded only after tracking, and this includes ids left out of
                        // the payload, so those groups are not offered again.
                        tracker.seenIds.addAll(unseenGroups.map { (it as StoryGroupItem).groupId })
                    }
                }
                Unit
            }
            1 -> {
                val request = target as ApiRequest
                // The status falls back to 500 when the request has no response or no status code,
                // giving a message that ends in ":500".
                val message = "API data load failed: $request:${request.response?.statusCode ?: 500}"
                (argument as DataLoader).failureListener?.invoke(message)
                Unit
            }
            2 -> {
                val manager = target as PeltedorDataManager
                // Every stage stamps lastRequestTime first, including stages that only dispatch.
                manager.lastRequestTime = System.currentTimeMillis()

                when ((argument as DataRequest).stage) {
                    DataRequest.Stage.Local -> {
                        // Restore the locally stored response when nothing is loaded yet
                        val loadedData = manager.loadedData.get()
                        // Storage is read only when nothing is loaded or the loaded data has no
                        // groups; otherwise the else branch reports onLoadFailed(null) without
                        // touching storage.
                        if (loadedData == null || loadedData.groups.isEmpty()) {
                            val storage = manager.localStorage
                            val peltedorId = manager.peltedorInit.peltedorId
                            val rawData = storage.read(LocalStorage.dataKey(peltedorId))
                            // Metadata is looked up only once stored data exists; with no data
                            // there is no response and the load fails.
                            val response = if (rawData == null) {
                                null
                            } else {
                                val rawMetadata = storage.read(LocalStorage.metadataKey(peltedorId))
                                if (rawMetadata == null) {
                                    DataResponse(rawData, DataSourceType.Local, null, false)
                                } else {
                                    // Metadata that fails to decode is treated like absent
                                    // metadata, and the response is still built with null.
                                    val metadata = try {
                                        storage.json.decodeFromString(ResponseMetadata.serializer(), rawMetadata)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    DataResponse(rawData, DataSourceType.Local, metadata, false)
                                }
                            }

                            if (response != null) {
                                manager.processResponse(response)
                            } else {
                                manager.onLoadFailed(null)
                            }
                        } else {
                            manager.onLoadFailed(null)
                        }
                    }
                    DataRequest.Stage.Remote -> {
                        // The request carries the manager's current response as it stands now,
                        // which may be null.
                        manager.dataLoader.enqueue(
                            PeltedorDataRequest(manager.context, manager.peltedorInit, manager.currentResponse.get())
                        )
                    }
                    DataRequest.Stage.Fallback -> {
                        // A fallback request goes out only when fallback is enabled, segments
                        // exist and no segmented groups are present; every other path falls
                        // through to onLoadFailed(null).
                        if (manager.peltedorInit.config.product.isFallbackEnabled()) {
                            val segmentation = manager.segmentation
                            // Fallback for segments that have no data available yet
                            if (segmentation.segments.get().isNotEmpty() && segmentation.segmentedGroups.get().isEmpty()) {
                                // The segment set is copied to a list here, so later changes to
                                // segments do not reach this request.
                                manager.dataLoader.enqueue(
                                    FallbackDataRequest(
                                        manager.context,
                                        manager.peltedorInit,
                                        manager.segmentation.segments.get().toList()
                                    )
                                )
                                // Returning early skips the failure report that follows.
                                return Unit
                            }
                        }

                        manager.onLoadFailed(null)
                        return Unit
                    }
                    DataRequest.Stage.Response -> {
                        val data = manager.parseData(manager.currentResponse.get())
                        if (data != null) {
                            val holder = manager.peltedorData
                            // The parsed data is stored under the holder's lock before anything
                            // reads it.
                            synchronized(holder) {
                                holder.value = data
                            }
                            val config = manager.peltedorInit.config.product
                            // The order is: store the data, check automated products, update
                            // segmentation and story cache from the new groups, then dispatch.
                            ProductStoryBuilder.checkAutomatedProducts(data, config, DataManagerCallback(manager, 9))
                            manager.segmentation.update(data.groups)
                            manager.storyCache.update(data.groups)
                            manager.dispatchData()
                        }
                        // A failed parse reports the message and does not dispatch.
                        if (data == null) {
                            manager.onLoadFailed("Peltedor data parse failed for user data failed!")
                        }
                    }
                    DataRequest.Stage.Loaded -> {
                        // Loaded dispatches only when loaded data exists.
                        if (manager.loadedData.get() == null) {
                            manager.onLoadFailed(null)
                        } else {
                            manager.dispatchData()
                        }
                    }
                    DataRequest.Stage.Segments -> {
                        // Rebuilds segmentation from the current groups, which are null when no
                        // data is held, before dispatching.
                        manager.segmentation.update(manager.peltedorData.get()?.groups)
                        manager.dispatchData()
                    }
                    DataRequest.Stage.Refresh -> manager.dispatchData()
                    DataRequest.Stage.ProductFeed -> {
                        try {
                            // Without source JSON, the existing data is dispatched unchanged.
                            val sourceJson = manager.peltedorData.get()?.sourceJson
                            if (sourceJson == null) {
                                manager.dispatchData()
                                return Unit
                            }

                            // The source is round-tripped through its string form into org.json; a
                            // missing or non-array "story_groups" value throws and is handled by
                            // the catch below.
                            val jsonObject = JSONObject(sourceJson.toString())
                            val parser = manager.productStoryBuilder
                            val config = manager.peltedorInit.config.product
                            val parsedGroups = parser.parseAutomatedGroups(config, jsonObject.get("story_groups") as JSONArray)

                            if (parsedGroups.isNotEmpty()) {
                                val groups = manager.peltedorData.get()?.groups?.toMutableList()
                                if (groups == null) {
                                    manager.dispatchData()
                                    return Unit
                                }

                                // Replace the stories of already known groups with the parsed ones
                                for (group in parsedGroups) {
                                    // Parsed groups are matched to existing ones by groupId;
                                    // unmatched parsed groups are dropped, so existing [1, 2] and
                                    // parsed [2, 3] replace only group 2's stories.
                                    val index = groups.indexOfFirst { it.groupId == group.groupId }
                                    if (index != -1) {
                                        groups.getOrNull(index)?.stories = group.stories
                                        // Stories that are swapped in start with isLoaded false,
                                        // whatever their parsed state.
                                        groups.getOrNull(index)?.stories?.forEach { it.isLoaded = false }
                                    }
                                }

                                // The merged list replaces groups on the current data object, and
                                // segmentation and story cache are rebuilt from it before
                                // dispatch.
                                manager.peltedorData.get()?.groups = groups.toList()
                                manager.segmentation.update(manager.peltedorData.get()?.groups)
                                manager.storyCache.update(manager.peltedorData.get()?.groups)
                                manager.dispatchData()
                            } else {
                                manager.dispatchData()
                            }
                        } catch (e: Exception) {
                            // Any failure is tracked as ParseFailed with the source label appended
                            // to the error text, which reads "null" when there is no response; the
                            // existing data is still dispatched.
                            val source = manager.currentResponse.get()?.source?.label
                            manager.peltedorTracker.track(
                                SelectionState.ParseFailed,
                                buildJsonObject {
                                    put("error", ":client-automated-shoppable-processing$source")
                                }
                            )
                            manager.dispatchData()
                        }
                    }
                    else -> {}
                }
                Unit
            }
            3 -> {
                (target as PeltedorDataManager).peltedorInit = argument as PeltedorInit
                Unit
            }
            else -> (target as PeltedorDataManager).storyCache.prepare(argument as PeltedorItem)
        }
    }
}
