/*
 * Stand-in for an obfuscated InMobi SDK class, which the deferred calls of app.dispatch and
 * app.dispatch only pass on or cast to.
 */
package com.inmobi.media

class N4_2
