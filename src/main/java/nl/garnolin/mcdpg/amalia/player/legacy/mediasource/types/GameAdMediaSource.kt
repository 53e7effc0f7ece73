/*
 * Lets this package use GameAdMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias GameAdMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
