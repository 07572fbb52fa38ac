/* Stand-in for an outside disk-cache editor's state (OkHttp/Coil DiskLruCache style): failed is set on an I/O error. */
package app.http.cache

class ResponseState {
    @JvmField var failed = false
}
