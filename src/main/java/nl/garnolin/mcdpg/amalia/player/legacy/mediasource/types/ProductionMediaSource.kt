/*
 * Lets this package use ProductionMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias ProductionMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
