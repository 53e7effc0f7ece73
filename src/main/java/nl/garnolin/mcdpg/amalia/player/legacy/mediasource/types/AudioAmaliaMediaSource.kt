/*
 * Lets this package use AudioAmaliaMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias AudioAmaliaMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
