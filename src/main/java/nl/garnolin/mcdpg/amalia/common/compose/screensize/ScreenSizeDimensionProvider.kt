/*
 * Exposes the compose layer's ScreenSizeDimensionProvider under the common screensize package.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize

typealias ScreenSizeDimensionProvider = nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionProvider
