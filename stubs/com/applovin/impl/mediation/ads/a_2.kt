/*
 * Stand-in for an obfuscated AppLovin SDK class, which the deferred calls of app.dispatch and
 * app.dispatch only pass on or cast to.
 */
package com.applovin.impl.mediation.ads

class a_2 {
    class a_3
}
