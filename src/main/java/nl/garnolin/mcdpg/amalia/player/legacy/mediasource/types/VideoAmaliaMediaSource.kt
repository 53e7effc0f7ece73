/*
 * Lets this package use VideoAmaliaMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias VideoAmaliaMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
