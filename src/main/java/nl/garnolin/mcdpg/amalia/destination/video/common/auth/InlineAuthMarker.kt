/*
 * Draws a small marker for a video's access level: nothing for None, a lock on a tinted circle for
 * Authenticated, and the theme's premium inline image for Subscribed. The preview picks one of the
 * two visible types from a Boolean and shows it on a mock video tile.
 */
package nl.garnolin.mcdpg.amalia.destination.video.common.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.video.R
import nl.garnolin.mcdpg.amalia.destination.video.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.AuthMarkerType
import nl.garnolin.mcdpg.amalia.destination.video.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.preview.VideoCommonMockData
import nl.garnolin.mcdpg.amalia.destination.video.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.theme.premiumlabel.LocalPremiumLabelStyle

@Composable
internal fun InlineAuthMarker(
	authMarkerType: AuthMarkerType,
	modifier: Modifier,
) {
	// The else branch draws nothing for any type not listed here.
	when (authMarkerType) {
		AuthMarkerType.None -> Unit

		// Size comes before background and padding, so the circle fills 20dp and the lock is drawn
		// in the inner 12dp (20 minus 4 on each side).
		AuthMarkerType.Authenticated -> Image(
			painter = painterResource(id = R.drawable.mcdpg_video_destination_ic_lock),
			contentDescription = null,
			modifier = modifier
				.size(20.dp)
				.background(
					color = LocalVideoDestinationColors.current.authIconBackground,
					shape = CircleShape,
				)
				.padding(4.dp),
		)

		// The caller's modifier is applied unchanged here, with no size or background added.
		AuthMarkerType.Subscribed -> Image(
			painter = painterResource(id = LocalPremiumLabelStyle.current.premiumLabelInlineImage),
			contentDescription = null,
			modifier = modifier,
		)

		else -> Unit
	}
}

@Composable
internal fun PreviewInlineAuthMarker(@PreviewParameter(BooleanPreviewProvider::class) isPremium: Boolean) {
	// True maps to Subscribed and false to Authenticated, so None is never previewed.
	Preview {
		// Uses mock square video data carrying the chosen marker type; the callback ignores both
		// of its arguments.
		VideoTile(
			0,
			VideoCommonMockData.VideoSquare.create(
				authMarkerType = if (isPremium) AuthMarkerType.Subscribed else AuthMarkerType.Authenticated,
			),
			{ _, _ -> },
		)
	}
}
