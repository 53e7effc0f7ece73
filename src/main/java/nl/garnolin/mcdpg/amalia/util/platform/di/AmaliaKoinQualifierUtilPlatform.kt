/*
 * Named Koin qualifier used to look up the main looper binding.
 */
package nl.garnolin.mcdpg.amalia.util.platform.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierUtilPlatform : AmaliaKoinQualifier {
    val mainLooper = name("utilPlatformMainLooper")
}
