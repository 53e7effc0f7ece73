package nl.garnolin.mcdpg.amalia.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * A group of Koin qualifiers of the SDK; [name] prefixes each with "Amalia-".
 */
interface AmaliaKoinQualifier {
    fun name(qualifier: String): StringQualifier = named("Amalia-$qualifier")
}
