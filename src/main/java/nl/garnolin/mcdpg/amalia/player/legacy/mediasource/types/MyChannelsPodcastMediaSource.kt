/*
 * Lets this package use MyChannelsPodcastMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias MyChannelsPodcastMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
