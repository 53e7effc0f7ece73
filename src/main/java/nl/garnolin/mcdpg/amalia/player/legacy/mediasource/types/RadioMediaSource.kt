/*
 * Lets this package use RadioMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias RadioMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
