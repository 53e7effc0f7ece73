/*
 * Supplies every AmaliaSdkLocale constant as a preview parameter through the enum-based provider.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

internal class LocalePreviewProvider : EnumPreviewParameterProvider<AmaliaSdkLocale>(AmaliaSdkLocale::class)
