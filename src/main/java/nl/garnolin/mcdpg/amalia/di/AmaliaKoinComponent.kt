/*
 * Re-exports the SDK's AmaliaKoinComponent in this package as a typealias.
 */
package nl.garnolin.mcdpg.amalia.di

typealias AmaliaKoinComponent = nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
