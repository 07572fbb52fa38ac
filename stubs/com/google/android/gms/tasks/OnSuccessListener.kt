/* Stand-in for Google Play services' OnSuccessListener (play-services-tasks is not served). */
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(t: T)
}
