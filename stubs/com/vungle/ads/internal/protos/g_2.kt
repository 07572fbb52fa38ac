/*
 * Stand-in for an obfuscated Vungle SDK class, which the deferred calls of app.dispatch and
 * app.dispatch only pass on or cast to.
 */
package com.vungle.ads.internal.protos

class g_2
