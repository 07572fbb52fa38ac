/*
 * Acts as a no-argument function whose body is picked by the integer `kind`, so that one class can
 * stand in for several lambdas that each close over a single `captured` value. Kinds 0 and 3 build
 * serialization descriptors and hand their element building to a `DispatchAction` (kinds 1 and 4
 * of that class). Kinds 1 and 2 resolve a held value or a descriptor's type parameters. Kind 4
 * creates a `PeltedorView` from a platform view and configures it from that view's parameter map.
 * Any other kind returns a share-provider authority string. Every branch casts `captured` to the
 * type it needs, and nothing is cached between calls.
 */
package app.peltedor.flutter

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.peltedor.binding.PeltedorView
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupListOrientation
import com.appsamurai.peltedor.StoryGroupSize
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorLayoutDirection
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.config.PeltedorProductConfig
import com.appsamurai.peltedor.config.PeltedorShareConfig
import com.appsamurai.peltedor.config.styling.bar.PeltedorBarStyling
import com.appsamurai.peltedor.config.styling.group.PeltedorStoryGroupStyling
import com.appsamurai.peltedor.config.styling.story.PeltedorStoryStyling
import config.PeltedorPlatformView
import config.PeltedorListenerAdapter
import core.ValueHolder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import listeners.ListenerDispatcher
import plugins.FlutterPluginContext
import serialization.DescriptorBuilder
import serialization.DescriptorUtils
import app.tasks.AuthorityUtils

// Several small callbacks share this class; `kind` selects which body runs.
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class)
class DispatchSupplier(val captured: Any?, val kind: Int) : () -> Any? {
    /**
     * Each call re-runs the selected branch from scratch, so repeated calls build new descriptors
     * or new views. `kind` is not range-checked, and any value other than 0 to 4 (for example -1
     * or 7) reaches the final `else` branch. That branch casts `captured` to
     * `FlutterPluginContext` and joins its context's package name with ".flutter.share_provider".
     * For a package named `a.b`, that gives `a.b.flutter.share_provider`. A `captured` of the
     * wrong type for the chosen branch throws `ClassCastException` instead of returning null.
     */
    override fun invoke(): Any? = when (kind) {
        // Builds an open polymorphic descriptor under the fixed serial name
        // "kotlinx.serialization.Polymorphic" with an empty type-parameter list. Its elements are
        // filled in by `DispatchAction` with kind 1, which receives the same serializer.
        0 -> {
            // The star projection is needed because the base type is not known here. Only
            // `baseClass` and the serializer reference itself are used afterwards.
            val serializer = captured as PolymorphicSerializer<*>
            // The freshly built descriptor is passed first and the serializer's `baseClass`
            // second. This pairs the descriptor with the class that the polymorphic serializer was
            // created for.
            Xd.b_2(
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    *emptyArray<SerialDescriptor>(),
                    builder = DispatchAction(serializer, 1)
                ),
                serializer.baseClass
            )
        }
        // Only index 0 of the list is read, and any later elements are ignored. An empty list
        // throws `IndexOutOfBoundsException`, and a first element that is not a `ValueHolder`
        // throws `ClassCastException`. `resolve()` is called again on every invocation, and its
        // result is returned as is.
        1 -> ((captured as java.util.ArrayList<*>)[0] as ValueHolder).resolve()
        // Kind 2 passes the captured descriptor together with that same descriptor's own
        // `typeParameters` to `DescriptorUtils.buildTypeParameters`. Both arguments therefore
        // always come from one object.
        2 -> {
            // The cast is unchecked against the real runtime type. Passing any other object as
            // `captured` with kind 2 fails here, before `buildTypeParameters` runs.
            val descriptor = captured as Xd.h_2
            // The result of `buildTypeParameters` is returned unchanged as this call's value.
            DescriptorUtils.buildTypeParameters(descriptor, descriptor.typeParameters)
        }
        // Kind 3 builds an OBJECT-kind descriptor named "kotlin.Unit" with no type parameters. Its
        // builder is `DispatchAction` kind 4, which holds the captured `DescriptorBuilder`. That 4
        // is a selector inside `DispatchAction`, independent of this class's own kind 4 branch
        // below, so changing one numbering does not shift the other.
        3 -> buildSerialDescriptor(
            "kotlin.Unit",
            StructureKind.OBJECT,
            *emptyArray<SerialDescriptor>(),
            builder = DispatchAction(captured as DescriptorBuilder, 4)
        )
        // The nested `let` chain reads `params` in a fixed order: peltedorInit, its peltedorId,
        // then storyGroupStyling, storyBarStyling, storyStyling, storyShareConfig and
        // storyProductConfig. The first missing entry stops the chain. Inside the builders,
        // failures are not caught. A color string that `Color.parseColor` rejects throws
        // `IllegalArgumentException` from `invoke`, so no view is returned. A `List<String>` cast
        // only checks that the value is a `List`, so a non-string element throws
        // `ClassCastException` when it is mapped.
        4 -> {
            // The view is created from platformView.context before any parameters are read. It is
            // returned whether or not configuration succeeds.
            val platformView = captured as PeltedorPlatformView
            (PeltedorView(platformView.context)).also { view ->
                val params: Map<String, Any?> = platformView.params
                // Optional settings below are only applied when the map holds a value of the expected type.
                val peltedorInit = run {
                    // PeltedorInit is built only when all six maps and a String peltedorId are
                    // present. The maps are peltedorInit, storyGroupStyling, storyBarStyling,
                    // storyStyling, storyShareConfig and storyProductConfig. If any one is missing
                    // or has the wrong type, peltedorInit is null and the view is returned with no
                    // init, background or listeners.
                    val peltedorInitMap: Map<String, Any?>? = params["peltedorInit"] as? Map<String, Any?>
                    // A peltedorInit entry that is not a Map is treated the same as a missing one.
                    peltedorInitMap?.let { sInitMap ->
                        val peltedorSlug = sInitMap["peltedorId"] as? String
                        // peltedorId is read from inside the peltedorInit map, while the five
                        // styling and config maps are read from the top-level params. A numeric id
                        // fails the `as? String` check and leaves the view unconfigured.
                        peltedorSlug?.let { peltedorId ->
                            val styling = params["storyGroupStyling"] as? Map<String, Any?>
                            // `sg` holds the group styling. Each optional setter uses `run {
                            // value?.let { setX(it) } ?: this }`, so a missing key keeps the same
                            // builder and its default. For example, with {"iconHeight": 40} and no
                            // iconWidth, only `setIconHeight(40)` is called. Numbers that arrive
                            // as `Long` or `Double` fail `as? Int` and are silently skipped. Some
                            // setters are always called with a fallback instead: animation
                            // defaults to BorderRotation, visibility to true and size to Large.
                            // Title line count is passed as null when absent.
                            styling?.let { sg ->
                                val itemStyling = params["storyBarStyling"] as? Map<String, Any?>
                                // `si` holds the bar styling. All six bar setters are always
                                // called. Unknown or missing orientation becomes Horizontal, and
                                // sections default to 1. The edge paddings default to `dpToPx(4)`
                                // and the between-item paddings to `dpToPx(8)`. A supplied `Int`
                                // is passed unchanged and does not go through `dpToPx`. For
                                // example, verticalEdgePadding 10 is set as 10, while a missing
                                // value is set as whatever `dpToPx(4)` returns.
                                itemStyling?.let { si ->
                                    val storyStyling = params["storyStyling"] as? Map<String, Any?>
                                    // `ss` holds the story viewer styling. The header icon border
                                    // and progress bar colors are lists, and each string in them
                                    // is parsed in order. The three visibility flags default to
                                    // true when missing or non-Boolean. The close and share icons
                                    // are looked up by drawable resource name in the app's own
                                    // package through `getIdentifier`. A missing name passes null
                                    // to the icon setter. The two typefaces are always set, from
                                    // `loadTypeface` with a possibly null font name.
                                    storyStyling?.let { ss ->
                                        val storyShareConfig = params["storyShareConfig"] as? Map<String, Any?>
                                        // The share URL and Facebook app ID are each optional. An
                                        // empty share config map still produces a
                                        // PeltedorShareConfig built with no values set.
                                        storyShareConfig?.let { sc ->
                                            val storyProductConfig = params["storyProductConfig"] as? Map<String, Any?>
                                            // ralriRel is used only when it is a
                                            // java.util.HashMap. A null entry becomes an empty
                                            // list. A non-null entry is hard-cast to an ArrayList
                                            // of HashMaps, so any other shape throws rather than
                                            // being skipped.
                                            storyProductConfig?.let { pc ->
                                                val listOfLabels = sInitMap["peltedorSegments"] as? List<String>
                                                // Absent values fall back as follows: test mode is
                                                // false, user data is an empty map, and layout
                                                // direction is LTR for any unrecognized string.
                                                // Labels are passed as null when peltedorSegments is
                                                // missing. Otherwise labels become a set, so
                                                // repeated segments collapse into one label.
                                                PeltedorConfig.Builder()
                                                    .setLabels(listOfLabels?.toSet())
                                                    .setCustomParameter(sInitMap["customParameter"] as? String)
                                                    .setTestMode(sInitMap["peltedorIsTestMode"] as? Boolean ?: false)
                                                    .setUserData(sInitMap["userProperty"] as? Map<String, String> ?: emptyMap())
                                                    .setLayoutDirection(
                                                        when (sInitMap["peltedorLayoutDirection"] as? String) {
                                                            "ltr" -> PeltedorLayoutDirection.LTR
                                                            "rtl" -> PeltedorLayoutDirection.RTL
                                                            else -> PeltedorLayoutDirection.LTR
                                                        }
                                                    )
                                                    .setLocale(sInitMap["peltedorLocale"] as? String)
                                                    .setStoryGroupStyling(
                                                        PeltedorStoryGroupStyling.Builder()
                                                            .run {
                                                                (sg["iconBorderColorSeen"] as? List<String>)?.map { mi ->
                                                                    Color.parseColor(mi)
                                                                }?.let { setIconBorderColorSeen(it) } ?: this
                                                            }
                                                            .run {
                                                                (sg["iconBorderColorNotSeen"] as? List<String>)?.map { mi ->
                                                                    Color.parseColor(mi)
                                                                }?.let { setIconBorderColorNotSeen(it) } ?: this
                                                            }
                                                            .run {
                                                                (sg["iconBackgroundColor"] as? String)?.let {
                                                                    // A single color string, unlike the border colors
                                                                    // above, which are lists. `Color.parseColor` accepts
                                                                    // forms such as "#RRGGBB" and "#AARRGGBB". For
                                                                    // example, "#FF0000" yields opaque red, 0xFFFF0000,
                                                                    // because a missing alpha is taken as fully opaque.
                                                                    setIconBackgroundColor(Color.parseColor(it))
                                                                } ?: this
                                                            }
                                                            .run {
                                                                (sg["pinIconColor"] as? String)?.let {
                                                                    // Parsed the same way as the background color. When
                                                                    // the key is absent or not a String, the builder is
                                                                    // returned untouched, and its own default pin color
                                                                    // stays in effect.
                                                                    setPinIconColor(Color.parseColor(it))
                                                                } ?: this
                                                            }
                                                            .run { (sg["iconHeight"] as? Int)?.let { setIconHeight(it) } ?: this }
                                                            .run { (sg["iconWidth"] as? Int)?.let { setIconWidth(it) } ?: this }
                                                            .run { (sg["iconCornerRadius"] as? Int)?.let { setIconCornerRadius(it) } ?: this }
                                                            .setIconBorderAnimation(
                                                                when (sg["iconBorderAnimation"] as? String) {
                                                                    "border-rotation" -> StoryGroupAnimation.BorderRotation
                                                                    "disabled" -> StoryGroupAnimation.Disabled
                                                                    else -> StoryGroupAnimation.BorderRotation
                                                                }
                                                            )
                                                            .run {
                                                                (sg["titleSeenColor"] as? String)?.let {
                                                                    // The seen and not-seen title colors are read
                                                                    // independently, so either one may be set without
                                                                    // the other.
                                                                    setTitleSeenColor(Color.parseColor(it))
                                                                } ?: this
                                                            }
                                                            .run {
                                                                (sg["titleNotSeenColor"] as? String)?.let {
                                                                    // After this setter, `titleTextSize` is wrapped as
                                                                    // `Pair(0, ts)`. The first component is always the
                                                                    // constant 0 and the second is the caller's size, so
                                                                    // a size of 14 becomes Pair(0, 14).
                                                                    // `setTitleLineCount` receives null whenever
                                                                    // titleLineCount is missing or not an `Int`.
                                                                    setTitleNotSeenColor(Color.parseColor(it))
                                                                } ?: this
                                                            }
                                                            .setTitleLineCount(sg["titleLineCount"] as? Int)
                                                            .setTitleTypeface(
                                                                PeltedorPlatformView.loadTypeface(
                                                                    platformView.context,
                                                                    sg["titleFont"] as? String
                                                                )
                                                            )
                                                            .run {
                                                                (sg["titleTextSize"] as? Int)?.let { ts ->
                                                                    setTitleTextSize(Pair(0, ts))
                                                                } ?: this
                                                            }
                                                            .setTitleVisibility(
                                                                sg["titleVisible"] as? Boolean ?: true
                                                            )
                                                            .setSize(
                                                                when (sg["groupSize"] as? String) {
                                                                    "small" -> StoryGroupSize.Small
                                                                    "custom" -> StoryGroupSize.Custom
                                                                    else -> StoryGroupSize.Large
                                                                }
                                                            )
                                                            .build()
                                                    )
                                                    .setBarStyling(
                                                        PeltedorBarStyling.Builder()
                                                            .setOrientation(
                                                                when (si["orientation"] as? String) {
                                                                    "horizontal" -> StoryGroupListOrientation.Horizontal
                                                                    "vertical" -> StoryGroupListOrientation.Vertical
                                                                    else -> StoryGroupListOrientation.Horizontal
                                                                }
                                                            )
                                                            .setSection(si["sections"] as? Int ?: 1)
                                                            .setHorizontalEdgePadding(
                                                                si["horizontalEdgePadding"] as? Int ?: PeltedorPlatformView.dpToPx(4)
                                                            )
                                                            .setVerticalEdgePadding(
                                                                si["verticalEdgePadding"] as? Int ?: PeltedorPlatformView.dpToPx(4)
                                                            )
                                                            .setHorizontalPaddingBetweenItems(
                                                                si["horizontalPaddingBetweenItems"] as? Int ?: PeltedorPlatformView.dpToPx(8)
                                                            )
                                                            .setVerticalPaddingBetweenItems(
                                                                si["verticalPaddingBetweenItems"] as? Int ?: PeltedorPlatformView.dpToPx(8)
                                                            )
                                                            .build()
                                                    )
                                                    .setStoryStyling(
                                                        PeltedorStoryStyling.Builder()
                                                            .run {
                                                                (ss["headerIconBorderColor"] as? List<String>)?.map { hi ->
                                                                    Color.parseColor(hi)
                                                                }?.let { setHeaderIconBorderColor(it) } ?: this
                                                            }
                                                            .run {
                                                                (ss["titleColor"] as? String)?.let {
                                                                    // Only a String value is parsed. Immediately after,
                                                                    // both typefaces are loaded from the same
                                                                    // `platformView.context`, each with its own font
                                                                    // key, and either key may be absent.
                                                                    setTitleColor(Color.parseColor(it))
                                                                } ?: this
                                                            }
                                                            .setTitleTypeface(
                                                                PeltedorPlatformView.loadTypeface(
                                                                    platformView.context,
                                                                    ss["titleFont"] as? String
                                                                )
                                                            )
                                                            .setInteractiveTypeface(
                                                                PeltedorPlatformView.loadTypeface(
                                                                    platformView.context,
                                                                    ss["interactiveFont"] as? String
                                                                )
                                                            )
                                                            .run {
                                                                (ss["progressBarColor"] as? List<String>)?.map { pi ->
                                                                    Color.parseColor(pi)
                                                                }?.let { setProgressBarColor(it) } ?: this
                                                            }
                                                            .setTitleVisibility(
                                                                ss["isTitleVisible"] as? Boolean ?: true
                                                            )
                                                            .setHeaderIconVisibility(
                                                                ss["isHeaderIconVisible"] as? Boolean ?: true
                                                            )
                                                            .setCloseButtonVisibility(
                                                                ss["isCloseButtonVisible"] as? Boolean ?: true
                                                            ).setCloseButtonIcon(
                                                                (ss["closeButtonIcon"] as? String)?.let { iconResName ->
                                                                    ContextCompat.getDrawable(
                                                                        platformView.context,
                                                                        platformView.context.resources.getIdentifier(
                                                                            iconResName,
                                                                            "drawable",
                                                                            platformView.context.packageName
                                                                        )
                                                                    )
                                                                }
                                                            )
                                                            .setShareButtonIcon(
                                                                (ss["shareButtonIcon"] as? String)?.let { iconResName ->
                                                                    ContextCompat.getDrawable(
                                                                        platformView.context,
                                                                        platformView.context.resources.getIdentifier(
                                                                            iconResName,
                                                                            "drawable",
                                                                            platformView.context.packageName
                                                                        )
                                                                    )
                                                                }
                                                            )
                                                            .build()
                                                    )
                                                    .setShareConfig(
                                                        PeltedorShareConfig.Builder()
                                                            .run { (sc["peltedorShareUrl"] as? String)?.let { setShareUrl(it) } ?: this }
                                                            .run { (sc["peltedorFacebookAppID"] as? String)?.let { setFacebookAppID(it) } ?: this }
                                                            .build()
                                                    )
                                                    .setProductConfig(
                                                        PeltedorProductConfig.Builder()
                                                            .run { (pc["isFallbackEnabled"] as? Boolean)?.let { setFallbackAvailability(it) } ?: this }
                                                            .run { (pc["isCartEnabled"] as? Boolean)?.let { setCartAvailability(it) } ?: this }
                                                            .run {
                                                                (pc["ralriRel"] as? java.util.HashMap<String, Any?>)?.mapValues { (_, rv) ->
                                                                    rv?.let { v ->
                                                                        (v as java.util.ArrayList<java.util.HashMap<Any?, Any?>>).map { vi ->
                                                                            PeltedorPlatformView.parseProductItem(vi)
                                                                        }
                                                                    } ?: emptyList()
                                                                }?.let { setRalriRel(it) } ?: this
                                                            }
                                                            .build()
                                                    )
                                                    .build()
                                                    .let { peltedorConfig ->
                                                        PeltedorInit(peltedorId, peltedorConfig)
                                                    }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Background color and listeners are applied only together with a successfully
                // built PeltedorInit. peltedorBackgroundColor is also parsed with Color.parseColor
                // and throws on a malformed string.
                peltedorInit?.let { init ->
                    view.peltedorInit = init
                    (params["peltedorBackgroundColor"] as? String)
                        ?.let { view.setBackgroundColor(Color.parseColor(it)) }
                    // The product listener and the Peltedor listener both receive the same platformView.
                    // A view created without PeltedorInit never gets either listener.
                    view.peltedorProductListener = ListenerDispatcher(platformView, 11)
                    // The listeners are assigned last, after `peltedorInit` and the optional
                    // background color. The product listener is a `ListenerDispatcher` created
                    // with the constant 11, and the general listener is an adapter created with
                    // the constant 0. Each new call of this branch creates a fresh pair of
                    // listener objects for the new view.
                    view.peltedorListener = PeltedorListenerAdapter(platformView, 0)
                }
            }
        }
        else -> AuthorityUtils.concat(
            (captured as FlutterPluginContext).context.packageName,
            ".flutter.share_provider"
        )
    }
}
