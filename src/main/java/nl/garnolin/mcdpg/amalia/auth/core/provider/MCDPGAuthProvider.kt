package nl.garnolin.mcdpg.amalia.auth.core.provider

/**
 * The host's auth provider under the name the newer callers use.
 */
typealias MCDPGAuthProvider = nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
