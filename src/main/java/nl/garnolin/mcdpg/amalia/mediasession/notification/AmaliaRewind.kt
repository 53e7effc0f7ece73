/*
 * Singleton rewind action, labelled "Rewind" and keyed by its class name.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

internal object AmaliaRewind : AmaliaCustomAction("Rewind")
