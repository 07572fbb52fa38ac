/*
 * Stand-in for sentry-android-core's ViewHierarchyEventProcessor: its private viewToNode (e) and
 * addChildren (d), which app.dispatch.TaskRunnable opcode 11 (the body of its snapshot on the
 * main thread) calls; the nodes are Sentry's own ViewHierarchyNode.
 */
package io.sentry.android.core

import android.view.View
import android.view.ViewGroup
import io.sentry.protocol.ViewHierarchyNode

object ViewHierarchyEventProcessor {
    @JvmStatic
    fun e(view: View?): ViewHierarchyNode = ViewHierarchyNode().apply {
        view!!
        setType(view.javaClass.canonicalName)
        if (view.id != View.NO_ID) setIdentifier(runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull())
        setX(view.x.toDouble())
        setY(view.y.toDouble())
        setWidth(view.width.toDouble())
        setHeight(view.height.toDouble())
        setAlpha(view.alpha.toDouble())
        setVisibility(when (view.visibility) { View.VISIBLE -> "visible"; View.INVISIBLE -> "invisible"; else -> "gone" })
    }

    @JvmStatic
    fun d(view: View?, node: ViewHierarchyNode, exporters: List<*>?) {
        if (view !is ViewGroup || view.childCount == 0) return
        val children = ArrayList<ViewHierarchyNode>(view.childCount)
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i) ?: continue
            val childNode = e(child)
            children.add(childNode)
            d(child, childNode, exporters)
        }
        node.setChildren(children)
    }
}
