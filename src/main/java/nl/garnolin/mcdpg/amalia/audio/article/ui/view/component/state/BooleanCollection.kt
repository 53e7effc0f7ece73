package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

/** Both values of a Boolean, for previews of either state. */
class BooleanCollection : CollectionPreviewParameterProvider<Boolean>(listOf(false, true))
