/*
 * Implements a one-argument callback whose behaviour is fixed at construction by an integer kind,
 * with target holding the object that branch works on. invoke switches on kind, casts both the
 * argument and target to the types that branch expects, and returns either a computed value or the
 * result of the branch's last call. Branch 0 walks a class's declared methods, constructors and
 * fields through reflection, passes each annotation to a MemberLoaderContext and bundles the
 * collected maps into a ClassInfo. The other branches are short adapters for views, futures, text,
 * pagers and type projections. The dispatcher itself holds only target and kind, and neither
 * changes after construction.
 */
package app.lambda

import androidx.appcompat.widget.AppCompatTextView
import android.graphics.Bitmap
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.annotations.AnnotationContext
import app.collections.Collector
import app.common.MemberLoaderContext
import app.common.PagerState
import app.common.SequenceUtils
import com.google.common.util.concurrent.ListenableFuture
import app.concurrent.futures.ResultFuture
import app.http.cache.ResponseState
import app.images.DrawableHolder
import app.lambda.actions.UnaryAction
import app.logging.LogIdHolder
import app.logging.model.CompositeLogId
import app.model.ContainerOrientation
import app.pager.PageConfig
import app.reflect.descriptors.DescriptorUtils
import app.reflect.modules.ItemHolder
import app.reflect.names.Name
import app.reflect.names.SpecialNames
import app.reflect.runtime.KotlinClass
import app.reflect.runtime.ReflectAnnotation
import app.reflect.scopes.Presenter
import app.reflect.types.AnnotationCollector
import com.appsamurai.peltedor.R
import kotlin.reflect.KTypeProjection
import app.reflect.values.ValueModel
import app.reporting.ErrorReporter
import app.scheduling.HandlerHolder
import app.peltedor.groups.GroupBinder
import app.peltedor.groups.GroupListAdapter
import app.peltedor.groups.StoryGroupViewBase
import app.peltedor.model.StoryGroupItem
import app.peltedor.localization.Strings
import app.text.ClassSource
import app.text.EllipsisView
import app.views.ViewTraversal
import app.widgets.ClippingView
import app.widgets.FocusView
import app.widgets.GridLayout
import app.widgets.InteractiveView
import app.widgets.OnInterceptTouchListener
import app.widgets.OrientableLayout
import app.widgets.PagerContainer
import app.widgets.PathView
import app.widgets.WrapLayout
import app.widgets.mappings.OrientationMappings
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.v_2
import io.sentry.android.replay.t_2
import kotlin.jvm.internal.Lambda
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/** Runs one of several single-argument callbacks, selected by [kind], against [target]. */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), UnaryAction<Any?, Any?> {

    /**
     * Uses other as target and variant as kind, so the result dispatches on an AnnotationContext,
     * as branch 0 expects.
     */
    constructor(target: ClassSource, other: AnnotationContext, variant: Int) : this(other, variant)

    /**
     * Each branch casts p1 and target to the types it needs, so passing a value of another type to
     * a dispatcher fails with ClassCastException; branches whose last expression is a Unit call
     * yield Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val kotlinClass = p1 as KotlinClass
                val context = target as AnnotationContext
                val klass = kotlinClass.klass
                // memberAnnotations maps member signatures to their annotation lists and is handed
                // to loaderContext together with constantsByProperty, while backingConstants goes
                // only into the resulting ClassInfo.
                val memberAnnotations = HashMap<MemberSignature, ArrayList<Any>>()
                val constantsByProperty = HashMap<Any, Any>()
                val backingConstants = HashMap<Any, Any>()
                val loaderContext = MemberLoaderContext(context, memberAnnotations, constantsByProperty)

                // Every declared method gets its own visitor keyed by its name and a descriptor
                // built as '(' plus each parameter type's desc, then ')' plus the return type's
                // desc, so overloads with different parameter types get distinct keys.
                for (method in klass.declaredMethods) {
                    val name = Name.identifier(method.name)
                    val desc = buildString {
                        append("(")
                        method.parameterTypes.forEach { append(DescriptorUtils.desc(it)) }
                        append(")")
                        append(DescriptorUtils.desc(method.returnType))
                    }

                    val visitor = loaderContext.methodVisitor(name, desc)
                    for (annotation in method.declaredAnnotations) {
                        val annClass = SequenceUtils.annotationClass(SequenceUtils.annotationType(annotation))
                        val classId = DescriptorUtils.classId(annClass)
                        // Method-level annotations go to the resolver with the visitor's list as
                        // the sink; only a non-null result is recorded in AnnotationCollector,
                        // together with the source annotation and its class.
                        val result = loaderContext.resolver.visitClassAnnotation(
                            classId,
                            ReflectAnnotation(annotation),
                            visitor.list
                        )
                        if (result != null) {
                            AnnotationCollector.record(result, annotation, annClass)
                        }
                    }

                    val parameterAnnotationsArray = method.parameterAnnotations
                    // Parameter annotations are passed with their array index as the parameter
                    // position; unlike the constructor loop below, no offset is applied, so index
                    // 0 is the first declared parameter.
                    parameterAnnotationsArray.forEachIndexed { index, anns ->
                        for (annotation in anns) {
                            val annClass = SequenceUtils.annotationClass(SequenceUtils.annotationType(annotation))
                            val result = visitor.visitParameterAnnotation(
                                index,
                                DescriptorUtils.classId(annClass),
                                ReflectAnnotation(annotation)
                            )
                            if (result != null) {
                                AnnotationCollector.record(result, annotation, annClass)
                            }
                        }
                    }
                    // Closes this member's visitor after both its own and its parameters'
                    // annotations have been passed to it, before the next member opens a new one.
                    visitor.visitEnd()
                }

                val constructors = klass.declaredConstructors
                for (ctor in constructors) {
                    val name = SpecialNames.CONSTRUCTOR_NAME
                    // Constructors share one special name, and their descriptors always end in V,
                    // the void return of the JVM descriptor format, because a constructor has no
                    // return type of its own.
                    val desc = buildString {
                        append("(")
                        ctor.parameterTypes.forEach { append(DescriptorUtils.desc(it)) }
                        append(")V")
                    }

                    val visitor = loaderContext.methodVisitor(name, desc)
                    for (annotation in ctor.declaredAnnotations) {
                        val annClass = SequenceUtils.annotationClass(SequenceUtils.annotationType(annotation))
                        val classId = DescriptorUtils.classId(annClass)
                        val result = loaderContext.resolver.visitClassAnnotation(
                            classId,
                            ReflectAnnotation(annotation),
                            visitor.list
                        )
                        if (result != null) {
                            AnnotationCollector.record(result, annotation, annClass)
                        }
                    }

                    val parameterAnnotationsArray = ctor.parameterAnnotations
                    // An empty annotation array skips this block entirely, so no offset is
                    // computed for such a constructor.
                    if (parameterAnnotationsArray.isNotEmpty()) {
                        // Annotated parameters may be fewer than the declared parameters (e.g. synthetic ones), so align from the end.
                        val offset = ctor.parameterTypes.size - parameterAnnotationsArray.size
                        // With three declared parameter types and two annotation arrays the offset
                        // is 1, so array index 0 is passed as position 1 and index 1 as position
                        // 2.
                        parameterAnnotationsArray.forEachIndexed { index, anns ->
                            for (annotation in anns) {
                                val annClass = SequenceUtils.annotationClass(SequenceUtils.annotationType(annotation))
                                val result = visitor.visitParameterAnnotation(
                                    index + offset,
                                    DescriptorUtils.classId(annClass),
                                    ReflectAnnotation(annotation)
                                )
                                if (result != null) {
                                    AnnotationCollector.record(result, annotation, annClass)
                                }
                            }
                        }
                    }
                    visitor.visitEnd()
                }

                val fields = klass.declaredFields
                for (field in fields) {
                    val name = Name.identifier(field.name)
                    val type = DescriptorUtils.desc(field.type)
                    // Fields are keyed by name, '#', and the field type's desc. They collect
                    // annotations into a local list instead of a visitor.
                    val signature = MemberSignature(name.asString() + '#' + type)

                    val anns = ArrayList<Any>()
                    for (annotation in field.declaredAnnotations) {
                        val annClass = SequenceUtils.annotationClass(SequenceUtils.annotationType(annotation))
                        val classId = DescriptorUtils.classId(annClass)
                        val result = loaderContext.resolver.visitClassAnnotation(
                            classId,
                            ReflectAnnotation(annotation),
                            anns
                        )
                        if (result != null) {
                            AnnotationCollector.record(result, annotation, annClass)
                        }
                    }

                    // Only fields with at least one collected annotation get an entry, so a field
                    // without results is absent from memberAnnotations rather than mapped to an
                    // empty list.
                    if (anns.isNotEmpty()) {
                        loaderContext.memberAnnotations[signature] = anns
                    }
                }

                // ClassInfo receives the same map instances that were passed to loaderContext, so
                // any entries it added during the walk are included.
                ClassInfo(memberAnnotations, constantsByProperty, backingConstants)
            }
            1 -> {
                val entry = p1 as Map.Entry<*, *>
                val collection = target as Collection<Any?>
                // Returns a new list holding the collection's elements followed by what
                // ViewTraversal.traverse yields for the entry's view; the target collection itself
                // is not modified.
                val view = entry.value as View
                (collection as Iterable<Any?>).plus(ViewTraversal.traverse(view))
            }
            2 -> {
                val throwable = p1 as Throwable?
                val holder = target as androidx.work.m_2
                // A null throwable requires b.isDone to be true and otherwise throws
                // IllegalArgumentException. A CancellationException calls b.cancel(true). Any
                // other error goes to b.setException after unwrapping one level of cause; for
                // example, a wrapper whose cause is an IOException passes that IOException.
                if (throwable == null) {
                    if (!holder.b.isDone) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                } else if (throwable is CancellationException) {
                    holder.b.cancel(true)
                } else {
                    holder.b.setException(throwable.cause ?: throwable)
                }
                Unit
            }
            3 -> {
                val throwable = p1 as Throwable?
                val task = target as ListenableFuture<*>
                // Calls cancel with false, so a running task is not interrupted, whatever
                // throwable is passed, null included.
                task.cancel(false)
                Unit
            }
            4 -> {
                val logId = p1 as CompositeLogId
                val targetLogId = (target as LogIdHolder).logId
                // Returns true only when the passed id equals the holder's logId, so this kind
                // works as a match predicate.
                return logId.id == targetLogId
            }
            5 -> {
                val filter = p1 as Map<*, *>
                val handler = (target as HandlerHolder).handler as Handler
                // removeCallbacksAndMessages drops pending callbacks and messages whose token is
                // this map. A null token would clear the whole queue, but the non-null cast on p1
                // fails first for a null argument.
                handler.removeCallbacksAndMessages(filter)
            }
            6 -> {
                // Guards against a collection that contains itself: printing it as an element
                // would recurse back into the same toString, so the marker text is returned
                // instead.
                return if (p1 === target) "(this Collection)" else p1.toString()
            }
            7 -> {
                val exception = p1 as IOException
                (target as ResponseState).failed = true
            }
            8 -> {
                val throwable = p1 as Throwable?
                val future = target as ResultFuture
                future.cancel(false)
                Unit
            }
            9 -> {
                val enabled = p1 as Boolean
                val clippingView = target as ViewGroup
                (clippingView as ClippingView).setNeedClipping(enabled)
                val parentView = clippingView.parent
                // Turning off the view's own clipping is not enough while the parent still clips
                // its children, so on disable the parent's clipChildren is turned off too;
                // enabling leaves the parent as it is.
                if (!enabled && parentView is ViewGroup) {
                    parentView.setClipChildren(false)
                }
                Unit
            }
            10 -> {
                val child = p1 as View
                // Acts as a filter. PathView children return false and are stored in target by
                // path when the path is non-null; every other view returns true. A repeated path
                // keeps its first slot in the LinkedHashMap but maps to the later view.
                return if (child is PathView) {
                    val path = child.path
                    if (path != null) {
                        val parentViews = target as LinkedHashMap<Any?, Any?>
                        parentViews[path] = child
                    }
                    false
                } else true
            }
            11 -> {
                val image = p1 as Bitmap
                val holder = target as DrawableHolder
                // The new bitmap, the cleared cache and the dirty flag are all set before
                // invalidateSelf runs, so that call sees the new image rather than the cached
                // state.
                holder.bitmap = image
                holder.cache = null
                holder.dirty = true
                holder.invalidateSelf()
            }
            12 -> {
                val orientation = p1 as ContainerOrientation
                // An orientation whose mapped value is 1 becomes 0, and every other mapped value
                // becomes 1; for example, a mapping entry of 2 passes 1 to setOrientation.
                val missing = when (OrientationMappings.byOrdinal[orientation.ordinal]) {
                    1 -> 0
                    else -> 1
                }
                (target as OrientableLayout).setOrientation(missing)
            }
            13 -> {
                val orientation = p1 as ContainerOrientation
                // Uses the same mapping as the previous branch, applied to the wrap direction.
                val missing = when (OrientationMappings.byOrdinal[orientation.ordinal]) {
                    1 -> 0
                    else -> 1
                }
                (target as WrapLayout).setWrapDirection(missing)
            }
            14 -> {
                val value = (p1 as Number).toLong()
                // Clamps the value to the Int range.
                val high = value shr 31
                // A long fits in Int exactly when value shr 31 is 0 or -1. For example,
                // 3,000,000,000 shr 31 is 1, so that positive value clamps to Int.MAX_VALUE, while
                // -5 shr 31 is -1 and passes through as -5.
                val arg = if (high != 0L && high != -1L) {
                    if (value > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else value.toInt()
                (target as GridLayout).setColumnCount(arg)
            }
            15 -> {
                val enabled = p1 as Boolean
                val focusView = target as FocusView
                // A focused view is reported while it is still enabled, before the flag changes;
                // enabling, or disabling an unfocused view, only sets the flag.
                if (!enabled && focusView.isFocused) {
                    ErrorReporter.report(focusView)
                }
                focusView.enabled = enabled
            }
            16 -> {
                val enabled = p1 as Boolean
                val interactiveView = target as InteractiveView
                interactiveView.setInteractive(enabled)
            }
            17 -> {
                val text = p1 as Spanned
                val ellipsisView = target as EllipsisView
                ellipsisView.setEllipsis(text)
            }
            18 -> {
                val text = p1 as Spanned
                val textView = target as TextView
                textView.setText(text, TextView.BufferType.NORMAL)
            }
            19 -> {
                val appended = p1
                val collector = target as Collector
                // Adds the argument as is, null included, and returns Unit whatever add returns.
                collector.add(appended)
                Unit
            }
            20 -> {
                val date = p1 as Date
                val integration = target as ReplayIntegration
                // integration.o is read and null-checked separately for each step. While it is
                // non-null, l is first called with one more than j(), then n is called with the
                // date.
                val segmentRecorder = integration.o
                if (segmentRecorder != null) {
                    val next = (segmentRecorder as io.sentry.android.replay.capture.c_2).j() + 1
                    (segmentRecorder as io.sentry.android.replay.capture.c_2).l(next)
                }
                val recorder2 = integration.o
                if (recorder2 != null) {
                    (recorder2 as io.sentry.android.replay.capture.c_2).n(date)
                }
                Unit
            }
            21 -> {
                val list = p1 as ArrayList<*>
                val future2 = target as v_2
                var list2 = future2.c
                var list4: t_2
                // The append to f happens inside a lock on c, and the value returned is the same f
                // reference after the append.
                synchronized(list2) {
                    val list3 = future2.f
                    list3.addAll(list)
                    list4 = list3
                }
                return list4
            }
            22 -> {
                val item = p1 as StoryGroupItem
                val binder = target as GroupBinder
                return binder.bindItem(item)
            }
            23 -> {
                val view = p1 as View
                // Views that are not StoryGroupViewBase, or whose group item is null, get an empty
                // description.
                val groupView = view as? StoryGroupViewBase
                val info = groupView?.peltedorGroupItem
                return if (info != null) {
                    val adapter = target as GroupListAdapter
                    val groups = adapter.items()
                    // index stays -1 when no group has a matching groupId, which makes the
                    // reported position 0. Otherwise the position is 1-based; for example, the
                    // third group reports 3 along with the total item count.
                    var index = -1
                    for ((indexVal, group) in groups.withIndex()) {
                        if (info.groupId == group?.groupId) {
                            index = indexVal
                            break
                        }
                    }
                    val binder = adapter.binder
                    // The seen state is resolved to text first, then passed with the position, the
                    // total and the title into the pinned or the regular accessibility string.
                    val seen = Strings.resolve(binder.localization, if (info.seen) R.string.peltedor_group_seen else R.string.peltedor_group_unseen)
                    binder.localization.getString(
                        if (info.pinned) R.string.peltedor_group_pinned_a11y else R.string.peltedor_group_a11y,
                        index + 1,
                        adapter.items().size,
                        info.title,
                        seen
                    )
                } else ""
            }
            24 -> {
                val flag = p1 as Boolean
                val container = target as PagerContainer
                // true installs the shared ALLOW listener; false removes any listener by passing
                // null.
                val listener = if (flag) OnInterceptTouchListener.ALLOW else null
                container.setOnInterceptTouchEventListener(listener)
            }
            25 -> {
                val pager = p1 as Number
                val limitPage = pager.toInt()
                val state = target as PagerState
                val provider = state.container as PagerContainer
                val viewPager = provider.viewPager
                val config = state.config as PageConfig
                // Edge pages get a limit of 1 and inner pages -1. With 5 pages, pages 0 and 4 give
                // 1 and page 2 gives -1; with a single page, page 0 is both first and last.
                val limit = if (limitPage == 0 || limitPage == config.pages.count() - 1) 1 else -1
                viewPager.setOffscreenPageLimit(limit)
            }
            26 -> {
                val itemHolder = p1 as ItemHolder
                val itemViewModel = itemHolder.content()
                val presenter = target as Presenter
                return itemViewModel.lookup(presenter)
            }
            27 -> {
                val itemHolder = p1 as ItemHolder
                val viewModel = target as ValueModel
                viewModel
            }
            28 -> {
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                // A null variance marks the star projection, which prints as '*'.
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    val reference = type as? kotlin.jvm.internal.G_2
                    // The type text comes from a(true) when the type is a G_2, and from toString
                    // otherwise.
                    val typeText = reference?.a(true) ?: type.toString()
                    // Ordinals follow KVariance order: 0 (invariant) prints the bare type, 1
                    // prefixes 'in ', and 2 prefixes 'out '. For example, an IN projection of
                    // String gives 'in ' plus the String text.
                    when (variance.ordinal) {
                        0 -> typeText
                        1 -> "in ".plus(typeText)
                        2 -> "out ".plus(typeText)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 28 lands here and sets the builder as the text view's
                // text.
                val builder = p1 as SpannableStringBuilder
                val textView = target as AppCompatTextView
                textView.setText(builder)
            }
        }
    }
}
