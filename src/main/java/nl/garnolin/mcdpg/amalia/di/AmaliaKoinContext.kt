/*
 * Re-exports the SDK's AmaliaKoinContext in this package as a typealias.
 */
package nl.garnolin.mcdpg.amalia.di

typealias AmaliaKoinContext = nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
