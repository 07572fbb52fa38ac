/*
 * Stand-in for AppCompat's delegate as its OnBackInvokedCallback calls it (AppCompat 1.6's
 * AppCompatDelegateImpl.onBackPressed, absent from the served 1.2.0): handles a back press.
 */
package compat

interface BackHandlerDelegate {
    fun handleBack()
}
