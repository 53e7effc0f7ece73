package com.pritefen.settings

/** The terms of use as the config back end serves them (GET terms-and-conditions/): a title and the text. */
data class TermOfUse(val title: String, val content: String)
