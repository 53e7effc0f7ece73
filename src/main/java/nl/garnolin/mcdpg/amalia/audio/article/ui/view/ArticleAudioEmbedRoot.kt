/*
 * Builds the root composable of the article audio embed. It gets a view model keyed by the
 * publication id and themes its content by whether the system is in dark mode. It then switches on
 * the view model's state to draw the loading, fetched or error content. Pause and play clicks in
 * the ready state, and the retry click in the error state, go straight back to that view model.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state.ArticleAudioEmbedError
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state.ArticleAudioEmbedFetched
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state.ArticleAudioEmbedLoading
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.Theme
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider.ArticleAudioEmbedThemeProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The embed's root: one view model (and so one player) per publication, in the system's light or
 * dark theme, showing the loading, ready or error state of the player.
 */
@Composable
internal fun ArticleAudioEmbedRoot(
    metadata: MCDPGArticleAudioMetadata,
    viewModel: ArticleAudioViewModel = koinViewModel(
        key = metadata.publicationId,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(metadata) },
    ),
) {
    // isSystemInDarkTheme is read during composition, so when the system theme changes this
    // recomposes and builds the theme again with the same fixed colors and font family.
    val theme = ArticleAudioEmbedThemeProvider.create(isSystemInDarkTheme(), AmaliaColors.Red, Color.White, FontFamily.Default)
    // The string provider comes from the shared Koin context, not from the view model's scope.
    val stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()
    Theme(theme, stringProvider) {
        // The when covers all three subtypes of the sealed state, so a new subtype stops this from
        // compiling until it is handled here.
        when (val state = viewModel.state) {
            is MCDPGArticleAudioState.Loading -> ArticleAudioEmbedLoading()
            is MCDPGArticleAudioState.Ready -> ArticleAudioEmbedFetched(state, viewModel::onPauseClick, viewModel::onPlayClick)
            is MCDPGArticleAudioState.Error -> ArticleAudioEmbedError(viewModel::retryFetch)
        }
    }
}
