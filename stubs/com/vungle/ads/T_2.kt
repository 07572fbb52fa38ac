/*
 * Stand-in for an obfuscated Vungle SDK class, only passed on here.
 */
package com.vungle.ads

class T_2
