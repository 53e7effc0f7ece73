package nl.garnolin.mcdpg.amalia.sdk.module

/**
 * Some large core modules may have any number of moving parts which we would
 * like destructured to conform to a single responsibility principle. For
 * example, a tracker module can be used in different contexts, such as
 * measuring video analytics or measuring ad impressions.
 *
 * Features themselves may or may not require further configuration and/or
 * settings. Use [AmaliaModuleFeature]s as a basis to build your feature
 * configuration here for internal use to construct a particular
 * module with certain features. The main goal here is to provide a live
 * registry so that we may check for the existence of a particular feature
 * throughout internal code.
 *
 * @see AmaliaModuleFeatureRegistry Registry for [AmaliaModuleFeature]s.
 */
interface AmaliaModuleFeature
