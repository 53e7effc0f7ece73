package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

import e20.e_2

@e_2
public enum class ScreenSizeCategory {
    Small,
    Medium,
    Large,
    ExtraLarge,
}
