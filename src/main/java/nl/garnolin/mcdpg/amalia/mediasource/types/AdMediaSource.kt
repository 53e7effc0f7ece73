/*
 * Groups advertisement media sources as video sources under one sealed hierarchy.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

sealed class AdMediaSource(type: String) :
    VideoAmaliaMediaSource(type)
