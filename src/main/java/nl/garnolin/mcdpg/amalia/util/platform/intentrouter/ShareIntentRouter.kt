/*
 * Makes the intent package's ShareIntentRouter reachable from this platform package.
 */
package nl.garnolin.mcdpg.amalia.util.platform.intentrouter

typealias ShareIntentRouter = nl.garnolin.mcdpg.amalia.util.intent.ShareIntentRouter
