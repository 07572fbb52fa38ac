package app.ralrirel

import app.peltedor.model.StoryGroupItem
import app.peltedor.model.PeltedorData
import app.storymerge.ProductStoryMerger
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.config.PeltedorProductConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import org.json.JSONArray

class ProductStoryBuilder {
    companion object {
        /**
         * Marks every story of the automated shoppable story groups as seen and calls the action
         * callback if the product feed has items for any of these groups.
         *
         * @param peltedorData The data containing story groups
         * @param productConfig The product config containing product feed data
         * @param actionCallback Callback to execute if product feed items are found
         */
        fun checkAutomatedProducts(
            peltedorData: PeltedorData,
            productConfig: PeltedorProductConfig,
            actionCallback: () -> Unit
        ) {
            // Filter to only AUTOMATED_SHOPPABLE story groups
            val automatedShoppableGroups = peltedorData.storyGroups.filter { group ->
                group.type == StoryGroupType.AUTOMATED_SHOPPABLE
            }

            // Early return if no automated shoppable groups exist
            if (automatedShoppableGroups.isEmpty()) {
                return
            }

            // Mark all stories in automated shoppable groups as seen and collect group names
            val automatedGroupNames = mutableListOf<String>()

            // Stories are marked seen before the feed is checked. They stay seen even when the
            // feed is null or has no matching items.
            automatedShoppableGroups.forEach { storyGroup ->
                // Mark all stories in this group as seen
                storyGroup.stories.forEach { story ->
                    story.isSeen = true
                }

                // Collect group names for checking against feed
                storyGroup.name?.let { groupName ->
                    automatedGroupNames.add(groupName)
                }
            }

            val ralriRel = productConfig.feed ?: return

            // Find intersection between story group names and config keys
            val configKeys = ralriRel.keys
            // Groups without a name are never matched against feed keys.
            val intersectionKeys = configKeys.intersect(automatedGroupNames.toSet())

            // Check if any intersection keys have product feed items
            val hasValidRalriRel = intersectionKeys.any { key ->
                ralriRel[key]?.isNotEmpty() == true
            }

            // Call action callback if conditions are met
            if (hasValidRalriRel) {
                // Called at most once, however many groups have items.
                actionCallback.invoke()
                return
            }
        }
    }

    val fieldParser = lazy { PlaceholderParser() }
    val groupDecoder = lazy { Json }
    internal fun parseAutomatedGroups(
        productConfig: PeltedorProductConfig,
        groups: org.json.JSONArray?
    ): List<StoryGroupItem> {
        // A null or empty feed returns an empty list without touching the groups.
        if (productConfig.feed != null && productConfig.feed!!.isNotEmpty()) {
            val storyMerger = ProductStoryMerger(productConfig)
            val groupsToParse = groups ?: return emptyList()

            val productsStories = JSONArray()
            
            // Each group has its own try. A failing group is left out of the result and the others
            // continue.
            groupsToParse.iterator().forEach { group ->
                try {
                    // Only automated shoppable groups are merged with products
                    if (group.get("type") == StoryGroupType.AUTOMATED_SHOPPABLE.customName) {
                        // The merge works on a new mutable list, and the loop below depends on
                        // mergeProducts removing items from it.
                        val products =
                            productConfig.feed?.get(group.getString("name")).takeIf { it?.isNotEmpty() == true }?.map { it.copy() }?.toMutableList() ?: run {
                                // The group's stories are cleared, but the group is never added to
                                // productsStories, so it is left out of the result.
                                group.put("stories", JsonArray(ArrayList()))
                                // no feed items for this group
                                return@forEach
                            }

                        val rawFeedStories = group.get("stories") as JSONArray

                        val nonFeedStories = rawFeedStories
                            .iterator()
                            .asSequence()
                            .map { ff -> ff }
                            .toMutableList()
                        // Template order is random, so repeated calls can pair products with
                        // different templates.
                        nonFeedStories.shuffle()

                        var feedStories: List<FeedStoryTemplate> = emptyList()

                        nonFeedStories.forEach { rawFeedStory ->
                            // group field elements
                            val storyPlaceholderInfo =
                                fieldParser.value.groupFieldsByName(
                                    rawFeedStory
                                )
                            // list of placeholders
                            val templatePlaceHolders =
                                storyPlaceholderInfo.values.map { values ->
                                    ProductPlaceholder(values, LinkedHashSet())
                                }
                            // Stories with no product placeholder are not used as templates.
                            if (storyPlaceholderInfo.isNotEmpty()) {
                                feedStories = feedStories + FeedStoryTemplate(
                                    templatePlaceHolders,
                                    rawFeedStory
                                )
                            }
                        }

                        val processedGroupStories = JSONArray()
                        // This holds the product count before the first merge, so the loop can
                        // tell whether that merge used any products.
                        var remainingProductSize = products.size
                        storyMerger.mergeProducts(feedStories, products)
                            .forEach { feedStories ->
                                processedGroupStories.put(feedStories)
                            }
                        // The loop repeats with reshuffled templates while the last pass used at
                        // least one product and some remain. For example, 7 products with 3 used
                        // per pass give passes at 7, 4 and 1. A pass that uses none ends the loop.
                        while (remainingProductSize != products.size && products.isNotEmpty()) {
                            remainingProductSize = products.size
                            storyMerger.mergeProducts(
                                feedStories.toList().shuffled(),
                                products
                            )
                                .forEach { feedStories ->
                                    processedGroupStories.put(feedStories)
                                }
                        }
                        // The merged stories replace the original templates in the group JSON.
                        group.put("stories", processedGroupStories)
                        productsStories.put(group)
                    }
                } catch (e: Exception) {

                }
            }

            if (productsStories.length() > 0) {
                val productStoriesGroupList =
                    productsStories.iterator().asSequence().mapNotNull { newGroupStories ->
                        try {
                            // Groups are decoded one by one. A group that fails to decode is
                            // dropped and the rest are still returned.
                            groupDecoder.value.decodeFromString(
                                StoryGroupItem.serializerFactory,
                                newGroupStories.toString()
                            ) as StoryGroupItem?
                        } catch (e: Exception) {
                            null
                        }
                    }.toList()

                return productStoriesGroupList
            }
        }
        return emptyList<StoryGroupItem>()
    }
}
