/*
 * Gives composable content a theme and a string provider for one locale. The theme comes from
 * PreviewThemeProvider, and the strings come from a factory that is kept across recompositions.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.Theme
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PreviewTheme(isDarkTheme: Boolean, locale: AmaliaSdkLocale, content: @Composable () -> Unit) {
    val stringProviderFactory = remember { AmaliaStringProviderFactory() }
    val stringProvider: StringProvider =
        remember(locale) {
            stringProviderFactory.createFromLocale(locale)
        }
    Theme(PreviewThemeProvider.create(isDarkTheme), stringProvider) {
        content()
    }
}
