/*
 * Stand-in for an obfuscated outside name used in three roles in MultiTypeHolder: a DI provider
 * over another provider (of kind `kind`), androidx.core's SoftwareKeyboardControllerCompat of a
 * view, and the ContentInfoCompat wrapper of a ContentInfo. It keeps what it wraps.
 */
package app.camera.imaging

import android.view.ContentInfo
import android.view.View
import inject.Provider

class GroupListAdapter private constructor(val wrapped: Any?, val kind: Int) : Provider {
    constructor(provider: Provider, kind: Int) : this(provider as Any, kind)
    constructor(view: View) : this(view as Any, 0)
    constructor(contentInfo: ContentInfo) : this(contentInfo as Any, 0)

    override fun get(): Any? = (wrapped as Provider).get()
}
