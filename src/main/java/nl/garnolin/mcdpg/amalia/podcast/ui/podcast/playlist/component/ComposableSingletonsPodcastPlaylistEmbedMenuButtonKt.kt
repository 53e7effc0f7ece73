/*
 * Stores three ready-made composable bodies for the embed menu button. The first is an overflow
 * icon described as options. The other two are black text labels showing the close string and the
 * podcast embed description. Each lambda is held in a field, so every use shares one instance.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R

object ComposableSingletonsPodcastPlaylistEmbedMenuButtonKt {

    /**
     * Icon content whose content description gives screen readers the options label.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.mcdpg_ic_podcast_embed_overflow),
            contentDescription = provideString(StringKey.Common.ContentDescription.Options)
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        Text(
            text = provideString(StringKey.Common.ContentDescription.Close),
            color = AmaliaColors.black
        )
    }

    internal val lambda3: @Composable () -> Unit = {
        Text(
            text = provideString(StringKey.Media.Audio.Embed.Podcast.Description),
            color = AmaliaColors.black
        )
    }
}
