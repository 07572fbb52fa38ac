/*
 * Stand-in for DivKit's DivExtensionHandler (inside Yandex Mobile Ads, obfuscated): an extension
 * handler bound to the divs it matches.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import app.expression.Evaluator
import app.model.DivElement
import app.view.DivView

interface xx1 {
    fun matches(div: DivElement): Boolean

    fun beforeBindView(view: DivView, expressionResolver: Evaluator, rootView: View, div: DivElement) {}

    fun bindView(view: DivView, expressionResolver: Evaluator, rootView: View, div: DivElement)

    fun unbindView(view: DivView, expressionResolver: Evaluator, rootView: View, div: DivElement)
}
