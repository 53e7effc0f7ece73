/*
 * Supplies every ScreenSizeCategory constant as a preview parameter, so previews render once per
 * category.
 */
package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory

internal class ScreenSizeCategoryPreviewProvider : EnumPreviewParameterProvider<ScreenSizeCategory>(ScreenSizeCategory::class)
