/*
 * Stand-in for an obfuscated myTarget SDK class; its methods, run from a deferred task, do nothing here.
 */
package com.my.target

import android.widget.ProgressBar

open class n6_2 {
    open fun a(progressBar: ProgressBar?) {}
}
