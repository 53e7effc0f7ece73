/*
 * Lets this package use UrlAdMediaSource from mediasource.types under the same name.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

typealias UrlAdMediaSource = nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
