/* Stand-in for the repackaged ExoPlayer copy's CryptoInfo: the framework crypto info it fills. */
package drm

import android.media.MediaCodec

class CryptoData(val frameworkInfo: MediaCodec.CryptoInfo)
