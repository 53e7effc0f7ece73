/*
 * Single-method interface, so a lambda can implement it, turning a disabled service config into a
 * disabled banner config.
 */
package adconfig

import bannerconfig.BannerConfig

import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

fun interface DisabledConfigMapper<StaticConfigType> {
	fun map(staticConfig: ConfigServiceAdConfig.Disabled): BannerConfig.Disabled
}
