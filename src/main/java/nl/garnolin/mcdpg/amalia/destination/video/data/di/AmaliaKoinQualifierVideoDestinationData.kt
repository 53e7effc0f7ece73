/*
 * Qualifier names that keep the video destination data layer's bindings apart from others of the
 * same type.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

internal object AmaliaKoinQualifierVideoDestinationData : AmaliaKoinQualifier {
    val mcVideosHttpClient = name("mcVideosHttpClient")
    val videoDestinationDataModuleApi = name("videoDestinationDataModuleApi")
}
