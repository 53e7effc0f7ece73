package com.dallania.module.network.model

/** One entry of the super menu as the content back end sends it: its title and the link it opens. */
data class SuperMenuBasic(val title: String, val link: String)
