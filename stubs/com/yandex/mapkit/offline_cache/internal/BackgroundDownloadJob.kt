/*
 * Stand-in for a Yandex MapKit class; its methods, run from a deferred task, do nothing here.
 */
package com.yandex.mapkit.offline_cache.internal

open class BackgroundDownloadJob {
    companion object {
        @JvmStatic
        fun c(initializer: BackgroundDownloadInitializer?) {}
        @JvmStatic
        fun a(job: BackgroundDownloadJob?, initializer: BackgroundDownloadInitializer?) {}
    }
}
