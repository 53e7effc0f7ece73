package com.dallania.module.network.model

/** The ticker's closing link: its label and where it leads. */
data class TickerAction(val title: String? = null, val url: String? = null)
