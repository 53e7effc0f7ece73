/*
 * Marker type bounding the settings parameter that every AmaliaModule is built with.
 */
package nl.garnolin.mcdpg.amalia.sdk.module

interface AmaliaModuleSettings
