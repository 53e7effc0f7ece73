/*
 * Makes the intent package's BrowserIntentRouter reachable from this platform package.
 */
package nl.garnolin.mcdpg.amalia.util.platform.intentrouter

typealias BrowserIntentRouter = nl.garnolin.mcdpg.amalia.util.intent.BrowserIntentRouter
