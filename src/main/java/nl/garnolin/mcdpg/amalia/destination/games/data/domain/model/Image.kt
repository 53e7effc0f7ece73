package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/** An image of the games back end: its address and the text read out for it. */
public data class Image(val src: String, val alt: String)
