/* Stand-in for Play services' AppSetIdInfo (play-services-appset is not served). */
package com.google.android.gms.appset

class AppSetIdInfo(val id: String, val scope: Int)
