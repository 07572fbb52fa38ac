/*
 * Stand-in for an obfuscated AppLovin SDK class, which the deferred calls of app.dispatch and
 * app.dispatch only pass on or cast to.
 */
package com.applovin.impl

class la_2
