package com.dallania.module.network.model

/** A poll as the content back end sends it: its question, whether it still takes votes, the vote count and the answers. */
data class Poll(
    val id: String,
    val question: String? = null,
    val description: String? = null,
    val isActive: Boolean? = null,
    val totalVotes: Int? = null,
    val options: List<Option> = emptyList(),
)

/** One answer of a poll: its text, id, votes and share of all votes (in %). */
data class Option(val name: String? = null, val id: String, val votes: Int? = null, val percentage: Int? = null)
