/*
 * Supplies every AmaliaSdkLocale constant as a preview parameter, in declaration order.
 */
package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

internal class LocalePreviewProvider : EnumPreviewParameterProvider<AmaliaSdkLocale>(AmaliaSdkLocale::class)
