/* Stand-in for InMobi's AdConfig and its web asset cache settings. */
package com.inmobi.commons.core.configs

class AdConfig {
    class WebAssetCacheConfig
}
