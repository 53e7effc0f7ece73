/*
 * A page widget that holds a single text to show.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

data class AmaliaVideoDisclaimerData(val text: String) : AmaliaVideoComponent
