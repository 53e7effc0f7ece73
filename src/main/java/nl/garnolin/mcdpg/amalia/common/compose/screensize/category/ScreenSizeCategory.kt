/*
 * Four screen size buckets, ordered smallest to largest, serializable with kotlinx.serialization.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

import kotlinx.serialization.Serializable

@Serializable
public enum class ScreenSizeCategory {
    Small,
    Medium,
    Large,
    ExtraLarge,
}
