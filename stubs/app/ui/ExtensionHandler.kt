/*
 * Stand-in for CameraX's Quirk: a marker for a device quirk.
 */
package app.ui

interface ExtensionHandler
