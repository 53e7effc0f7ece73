package be.pellatix.advertising.banner.config

import android.content.Context
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Sets up the ad vendors' SDKs the config asks for. The vendor SDKs (Xandr, Criteo, Melsadex) are
 * not served here: this keeps which ones were asked for.
 */
class SDKsInitializer {
    @Volatile
    var initialised: Set<String> = emptySet()
        private set

    fun initialize(context: Context, config: InitConfig, scope: CoroutineScope) {
        initialised = buildSet {
            if (config.xandr?.memberId != null) add("xandr")
            if (config.features.criteo) add("criteo")
            if (config.melsadex?.pageId != null) add("melsadex")
        }
        Logger.log("SDKs initialised: $initialised")
    }
}

/**
 * Looks up the header-bidding hosts ahead of the first ad request, so it does not wait for DNS.
 */
class HeaderBiddingWarmUp {
    fun initialise(context: Context, headerBidding: InitConfig.HeaderBidding?) {
        headerBidding?.hosts?.forEach { host ->
            runCatching { InetAddress.getByName(host) }.onFailure { Logger.warning("warm-up of $host failed") }
        }
    }
}
