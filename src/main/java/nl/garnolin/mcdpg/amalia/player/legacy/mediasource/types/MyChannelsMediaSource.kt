/*
 * Lets this package use MyChannelsMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias MyChannelsMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
