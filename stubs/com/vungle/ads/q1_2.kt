/*
 * Stand-in for an obfuscated Vungle SDK class, only passed on here.
 */
package com.vungle.ads

class q1_2
