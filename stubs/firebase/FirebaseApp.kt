/* Stand-in for Firebase's FirebaseApp: its name, options and data-collection default, and the deleted-app check before each read. */
package firebase

class FirebaseApp(val name: String?, val options: Map<String, String?>, private val dataCollectionDefaultEnabled: Boolean) {
    var isDeleted = false

    fun checkNotDeleted() {
        check(!isDeleted) { "FirebaseApp was deleted" }
    }

    fun isDataCollectionDefaultEnabled(): Boolean = dataCollectionDefaultEnabled
}
