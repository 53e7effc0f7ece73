/*
 * Lets this package use AmaliaMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias AmaliaMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
