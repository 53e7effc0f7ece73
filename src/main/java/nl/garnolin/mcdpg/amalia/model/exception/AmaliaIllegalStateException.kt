/*
 * Lets model code use the SDK's AmaliaIllegalStateException under this package.
 */
package nl.garnolin.mcdpg.amalia.model.exception

typealias AmaliaIllegalStateException = nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
