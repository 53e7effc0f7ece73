/*
 * Re-exports the SDK's locale type under the model package name.
 */
package nl.garnolin.mcdpg.amalia.model

typealias AmaliaSdkLocale = nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale
