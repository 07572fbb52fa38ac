/*
 * Stand-in for an obfuscated myTracker SDK class, only passed on here.
 */
package com.my.tracker.obfuscated

class w0_2
