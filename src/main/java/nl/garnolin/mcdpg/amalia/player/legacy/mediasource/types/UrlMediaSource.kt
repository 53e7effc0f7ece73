/*
 * Lets this package use UrlMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias UrlMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
