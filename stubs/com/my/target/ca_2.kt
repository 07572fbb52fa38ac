/*
 * Stand-in for an obfuscated myTarget SDK class, which the deferred calls of app.dispatch and
 * app.dispatch only pass on or cast to.
 */
package com.my.target

class ca_2
