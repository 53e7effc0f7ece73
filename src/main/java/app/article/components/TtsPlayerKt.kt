/*
 * Shows the article audio embed behind a feature flag and, optionally, a feedback notice below it.
 * TtsPlayer reads the FEATURE_TTS_PLAYER flag on each composition and emits nothing when it is
 * off. showDisclaimer defaults to a second flag, read when the caller omits it. TtsDisclaimer
 * builds text with a "share" annotation over its link part. Its click handler looks up that
 * annotation at the tapped offset, so only taps on the link reach onDisclaimerClicked.
 */
package app.article.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.ClickableText
import be.pellatix.android.news.mobilehln.R
import mp.FeatureFlags
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.MCDPGArticleAudioEmbed

/**
 * Shows the article audio player, and optionally the feedback disclaimer below it,
 * when the TTS player feature is enabled.
 */
@Composable
fun TtsPlayer(
    publicationId: String,
    title: String,
    imageUrl: String,
    shareUrl: String,
    isPlaying: Boolean,
    showDisclaimer: Boolean = FeatureFlags.isEnabled("FEATURE_TTS_FEEDBACK_ARTICLE_DETAILS", "disabled"),
    onDisclaimerClicked: () -> Unit,
) {
    // When this flag is off, the disclaimer is hidden too, even if showDisclaimer is true.
    if (FeatureFlags.isEnabled("FEATURE_TTS_PLAYER", "disabled")) {
        Column(
            modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The arguments are passed by position, so their order must match the embed's
            // parameter order.
            MCDPGArticleAudioEmbed(
                publicationId,
                title,
                imageUrl,
                shareUrl,
                isPlaying,
            )

            // The disclaimer sits 12dp below the player because of the column's spacedBy
            // arrangement.
            if (showDisclaimer) {
                TtsDisclaimer(onDisclaimerClicked = onDisclaimerClicked)
            }
        }
    }
}

/**
 * TTS feedback below the player
 */
@Composable
private fun TtsDisclaimer(onDisclaimerClicked: () -> Unit) {
    // The lead sentence is in the secondary colour, and its trailing space separates it from the
    // underlined link.
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(color = colorResource(id = R.color.secondaryTextColor))) {
            append(stringResource(id = R.string.tts_feedback))
            append(" ")
        }
        // The annotation spans exactly the characters appended until pop(), which here is only the
        // link text.
        pushStringAnnotation(tag = "share", annotation = "share")
        withStyle(
            SpanStyle(
                color = colorResource(id = R.color.hyperlinkTextColor),
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append(stringResource(id = R.string.tts_feedback_share))
        }
        // Closing the annotation here means that any text appended later would not respond to
        // clicks.
        pop()
    }
    // This is keyed on both the text and the callback, so a new handler is built only when either
    // one changes. Querying with start equal to end returns the annotations that cover the tapped
    // character. Taps on the lead text get an empty list and do nothing.
    val onTextClick = remember(annotatedText, onDisclaimerClicked) {
        { offset: Int ->
            if (annotatedText.getStringAnnotations(tag = "share", start = offset, end = offset)
                    .firstOrNull() != null
            ) {
                onDisclaimerClicked()
            }
        }
    }
    // The colour is read here because colorResource must be called in composable scope, not inside
    // the Modifier chain's lambda-free call.
    val borderColor = colorResource(id = R.color.dividerColor)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RectangleShape,
            )
            .padding(8.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // ClickableText reports the character offset of each tap to onTextClick.
        ClickableText(
            text = annotatedText,
            style = TextStyle(textAlign = TextAlign.Start),
            onClick = onTextClick
        )
    }
}
