/*
 * Lets this package use OmnyMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias OmnyMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
