/*
 * Names the Koin qualifiers that tell the network layer's Json and HTTP client bindings apart.
 */
package nl.garnolin.mcdpg.amalia.network.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierNetwork : AmaliaKoinQualifier {
    val apiLenientJson = name("apiLenientJson")
    val mcWorldHttpClient = name("mcWorldHttpClient")
    val adHttpClient = name("adHttpClient")
}
