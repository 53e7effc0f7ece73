/*
 * Lets model code use the SDK's AmaliaIllegalArgumentException under this package.
 */
package nl.garnolin.mcdpg.amalia.model.exception

typealias AmaliaIllegalArgumentException = nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalArgumentException
