/*
 * Stand-in for a Yandex MapKit class, only passed on here.
 */
package com.yandex.mapkit.offline_cache.internal

class BackgroundDownloadInitializer
