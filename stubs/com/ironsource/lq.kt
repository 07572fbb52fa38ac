/*
 * Stand-in for an obfuscated IronSource (LevelPlay) SDK class, which the deferred calls of app.dispatch and
 * app.dispatch only pass on or cast to.
 */
package com.ironsource

class lq
