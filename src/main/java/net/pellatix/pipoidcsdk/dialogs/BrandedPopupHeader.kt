/*
 * Draws the header row of a popup: an optional caller-supplied image at the start, a fixed
 * branding image and a close icon pushed to the end by a weighted spacer. Light or dark drawables
 * are picked from MaterialTheme.colors.isLight. A divider in the PopupTheme divider color is
 * painted beneath the row. Tapping the close icon calls onCancel. Two previews render the header
 * with and without the optional image.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.pellatix.pipoidcsdk.R

@Composable
internal fun BrandedPopupHeader(
    logo: Int?,
    onCancel: () -> Unit
) {
    // Read here in composable scope because the drawBehind lambda runs in a DrawScope, where
    // composable theme accessors cannot be called.
    val borderColor = PopupTheme.colors.divider
    val darkLogoResId = if (MaterialTheme.colors.isLight) R.drawable.dpg_media_account_header_logo_light
                        else R.drawable.dpg_media_account_header_logo_dark
    val closeButtonResId = if (MaterialTheme.colors.isLight) R.drawable.button_close_light
                        else R.drawable.button_close_dark
    // Shared by the bottom padding and the line offset so the divider lands on the outer edge of
    // the padding; changing one without the other moves the line off that edge.
    val drawLinePadding = 10.dp
    // Padding comes before height and drawBehind, so the draw size is the 40dp content box; the
    // line is drawn 40dp + 10dp = 50dp below its top, outside the box, which drawBehind does not
    // clip.
    Row(
        modifier = Modifier
            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = drawLinePadding)
            .height(40.dp)
            .drawBehind {
                // Divider line drawn below the header, inside the bottom padding
                drawLine(
                    borderColor,
                    start = Offset(0F, size.height + drawLinePadding.toPx()),
                    end = Offset(size.width, size.height + drawLinePadding.toPx()),
                    strokeWidth = 1.dp.toPx()
                )
            },
        verticalAlignment = Alignment.Bottom
    ) {
        // With a null logo nothing is drawn here, and the spacer still keeps the branding image
        // and close icon at the end.
        logo?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.height(35.dp)
            )
        }
        // Weight 1 takes all width left over by the other children.
        Spacer(modifier = Modifier.weight(1F))
        Image(
            painter = painterResource(id = darkLogoResId),
            contentDescription = null
        )
        // Centered vertically against the row's Bottom alignment; the tint recolors the drawable,
        // and the test tag lets UI tests find the close control.
        Icon(
            painter = painterResource(id = closeButtonResId),
            contentDescription = stringResource(R.string.close_dialog),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .height(16.dp)
                .semantics {
                    testTag = "closeCross"
                }
                .clickable { onCancel() },
            tint = MaterialTheme.colors.onSurface
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun HeaderPreview() {
    BrandedPopupHeader(
        logo = R.drawable.dpg_account,
        onCancel = {}
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun NoLogoHeaderPreview() {
    BrandedPopupHeader(
        logo = null,
        onCancel = {}
    )
}
