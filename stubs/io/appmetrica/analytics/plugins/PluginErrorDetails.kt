/*
 * Stand-in for AppMetrica's PluginErrorDetails, only passed on here.
 */
package io.appmetrica.analytics.plugins

class PluginErrorDetails
