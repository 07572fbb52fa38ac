/*
 * Stand-in for a CameraX camera (renamed), compared by identity.
 */
package camera

open class CameraHandle
