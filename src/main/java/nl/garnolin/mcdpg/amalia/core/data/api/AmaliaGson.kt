/*
 * Holds one shared Gson with default settings, built on first use.
 */
package nl.garnolin.mcdpg.amalia.core.data.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object AmaliaGson {
    val gson: Gson by lazy {
        GsonBuilder().create()
    }
}
