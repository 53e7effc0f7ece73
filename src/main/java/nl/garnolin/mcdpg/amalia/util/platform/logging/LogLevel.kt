/*
 * Makes the SDK's LogLevel usable from the platform logging package.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

typealias LogLevel = nl.garnolin.mcdpg.amalia.sdk.logging.LogLevel
