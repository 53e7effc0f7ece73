/*
 * Turns a disabled config-service ad config into a new disabled banner config, ignoring the
 * input's contents.
 */
package adconfig

import bannerconfig.BannerConfig

import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

internal class DefaultDisabledConfigMapper : DisabledConfigMapper<ConfigServiceAdConfig.Disabled> {
	override fun map(staticConfig: ConfigServiceAdConfig.Disabled): BannerConfig.Disabled = BannerConfig.Disabled()
}
