package com.appsamurai.peltedor.config

/** How stories are shared: the link that a shared story carries, and the host's Facebook app. */
class PeltedorShareConfig private constructor(val shareUrl: String?, val facebookAppID: String?) {
    class Builder {
        private var shareUrl: String? = null
        private var facebookAppID: String? = null

        fun setShareUrl(url: String) = apply { shareUrl = url }

        fun setFacebookAppID(id: String) = apply { facebookAppID = id }

        fun build() = PeltedorShareConfig(shareUrl, facebookAppID)
    }
}
