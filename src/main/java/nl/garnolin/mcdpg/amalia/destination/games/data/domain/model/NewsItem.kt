package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/** A games news article the home links to. */
data class NewsItem(val title: String, val label: String, val url: String, val image: Image)
