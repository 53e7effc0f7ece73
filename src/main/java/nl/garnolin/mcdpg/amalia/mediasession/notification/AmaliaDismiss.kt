/*
 * Singleton dismiss action, labelled "Dismiss" and keyed by its class name.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

internal object AmaliaDismiss : AmaliaCustomAction("Dismiss")
