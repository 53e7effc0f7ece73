package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import be.pellatix.android.news.mobilehln.R

/**
 * The colours and icons a host gives the game overlay, as resources; by default a black toolbar
 * with white close and share icons.
 */
public data class MCDPGGameOverlayThemeData(
    val colors: Colors = Colors(),
    val icons: Icons = Icons(),
) {
    public data class Colors(
        @ColorRes val toolbarBackgroundRes: Int = android.R.color.black,
        @ColorRes val closeIconRes: Int = android.R.color.white,
        @ColorRes val shareIconRes: Int = android.R.color.white,
    )

    public data class Icons(
        @DrawableRes val closeIconRes: Int = R.drawable.mcdpg_ic_close,
        @DrawableRes val shareIconRes: Int = R.drawable.mcdpg_ic_share,
    )
}
