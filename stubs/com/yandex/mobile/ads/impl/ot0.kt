/*
 * Stand-in for an obfuscated Yandex Mobile Ads class, only passed on here.
 */
package com.yandex.mobile.ads.impl

class ot0
