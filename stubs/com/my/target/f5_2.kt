/*
 * Stand-in for an obfuscated myTarget SDK class, which the deferred calls of app.dispatch and
 * app.dispatch2 only pass on or cast to.
 */
package com.my.target

class f5_2 {
    class a_2
}
