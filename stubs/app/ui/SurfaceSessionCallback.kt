/*
 * Stand-in for a CameraX session callback (renamed) that app.dispatch2.TaskRunnable opcode 4 passes on.
 */
package app.ui

interface SurfaceSessionCallback
