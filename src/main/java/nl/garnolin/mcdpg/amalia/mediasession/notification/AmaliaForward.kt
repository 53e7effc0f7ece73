/*
 * Singleton forward action, labelled "Forward" and keyed by its class name.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

internal object AmaliaForward : AmaliaCustomAction("Forward")
