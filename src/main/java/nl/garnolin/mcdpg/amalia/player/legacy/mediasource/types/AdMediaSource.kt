/*
 * Lets this package use AdMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias AdMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
