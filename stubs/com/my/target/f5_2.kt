/*
 * Stand-in for an obfuscated myTarget SDK class, only passed on here.
 */
package com.my.target

class f5_2 {
    class a_2
}
