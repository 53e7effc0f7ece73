package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaIcons
import nl.garnolin.mcdpg.amalia.video.modern.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.player.model.AmaliaVideoAuthLevel

/**
 * Composable that renders the premium icon when [authLevel] is subscribed.
 * Renders nothing for any other auth level.
 */
@Composable
internal fun AmaliaVideoAuthIcon(
    authLevel: AmaliaVideoAuthLevel,
    modifier: Modifier = Modifier
) {
    val icons = LocalAmaliaIcons.current
    // This compares the name as text, so only an auth level named "subscribed" shows the
    // icon. Case is ignored; spelling must match.
    if (authLevel.name.equals("subscribed", ignoreCase = true)) {
        Image(
            painter = painterResource(icons.premium),
            contentDescription = provideString(StringKey.Common.ContentDescription.Premium),
            modifier = modifier,
        )
    }
}

/**
 * Takes the auth level as a parameter, so one preview can be rendered per level.
 */
@Composable
internal fun PreviewAmaliaVideoAuthIcon(
    authLevel: AmaliaVideoAuthLevel,
) {
    VideoPreview {
        AmaliaVideoAuthIcon(authLevel = authLevel)
    }
}
