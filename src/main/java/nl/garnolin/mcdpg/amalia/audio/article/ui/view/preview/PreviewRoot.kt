/*
 * Wraps composable content in PreviewTheme, using the light theme and the NL locale unless callers
 * pass other values.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PreviewRoot(isDarkTheme: Boolean = false, locale: AmaliaSdkLocale = AmaliaSdkLocale.NL, content: @Composable () -> Unit) {
    PreviewTheme(isDarkTheme, locale) {
        content()
    }
}
