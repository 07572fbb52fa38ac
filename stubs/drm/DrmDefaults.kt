/*
 * Stand-in for an obfuscated outside holder of ExoPlayer's DRM session managers: none is
 * DrmSessionManager.DRM_UNSUPPORTED, the one a source without DRM gets.
 */
package drm

import com.google.android.exoplayer2.drm.DrmSessionManager

object DrmDefaults {
    @JvmField
    val none: DrmSessionManager = DrmSessionManager.DRM_UNSUPPORTED
}
