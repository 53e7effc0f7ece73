/*
 * Builds a Compose dialog that tells the user they were signed in automatically, optionally naming
 * the email address and showing a logo. SingleSessionPopup maps the Appearance to a dark flag for
 * PopupTheme, then SingleSessionPopupContent draws the dialog inside that theme. Every way out of
 * the dialog reports through viewModel.setResult, each with its own SsoSingleSessionDialogResult
 * value: Dismissed, Cancel, NewLogin or CloseButton. The preview functions render the popup in
 * light and dark mode, with and without email and logo, each against a freshly constructed view
 * model.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Covers the null branches: with email null the first sentence ends in a period and the separate
 * email line is left out.
 */
@Composable
@Preview
private fun NoLogoNoEmailPreview() {
    SingleSessionPopup(
        viewModel = SsoSingleSessionDialogViewModel(),
        appearance = Appearance.LIGHT,
        email = null,
        logo = null
    )
}

@Composable
@Preview
private fun Preview() {
    SingleSessionPopup(
        viewModel = SsoSingleSessionDialogViewModel(),
        appearance = Appearance.LIGHT,
        email = "user@mail.example",
        logo = R.drawable.dpg_account
    )
}

@Composable
@Preview
private fun PreviewTablet() {
    SingleSessionPopup(
        viewModel = SsoSingleSessionDialogViewModel(),
        appearance = Appearance.LIGHT,
        email = "user@mail.example",
        logo = R.drawable.dpg_account
    )
}

@Composable
@Preview
private fun PreviewDarkMode() {
    SingleSessionPopup(
        viewModel = SsoSingleSessionDialogViewModel(),
        appearance = Appearance.DARK,
        email = "user@mail.example",
        logo = R.drawable.dpg_account
    )
}

/**
 * Only Appearance.DARK gives PopupTheme a true flag; any other Appearance renders with the light
 * colours.
 */
@Composable
fun SingleSessionPopup(
    viewModel: SsoSingleSessionDialogViewModel,
    appearance: Appearance,
    email: String?,
    logo: Int?
) {
    PopupTheme(appearance == Appearance.DARK) {
        SingleSessionPopupContent(
            viewModel = viewModel,
            email = email,
            logo = logo
        )
    }
}

/**
 * Draws the popup using whatever MaterialTheme colours the caller provides, so it is normally
 * reached through SingleSessionPopup. The view model receives a result only through setResult; the
 * caller must observe it there to learn how the dialog closed.
 */
@Composable
fun SingleSessionPopupContent(
    viewModel: SsoSingleSessionDialogViewModel,
    email: String?,
    logo: Int?
) {

    // The system dismiss request and a tap on the backdrop both report Dismissed, so the caller
    // cannot tell these two apart.
    Dialog(
        onDismissRequest = { viewModel.setResult(SsoSingleSessionDialogResult.Dismissed) }
    ) {
        // A full-size box over the dialog window acts as a backdrop: primaryVariant at 32% alpha,
        // and tapping it dismisses. Its fixed contentDescription is part of what accessibility
        // services and description-based lookups see, so changing it changes that.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.primaryVariant.copy(alpha = 0.32f))
                .clickable { viewModel.setResult(SsoSingleSessionDialogResult.Dismissed) }
                .semantics {
                    contentDescription = "singleSessionPopup"
                }
        ) {

            // The card is centred, no wider than 400dp, and inset 10dp on each side. Clip and
            // background use the same 16dp rounded shape so the content and the fill share
            // corners. Its clickable is disabled and its onClick is empty, so the card itself
            // never sets a result.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = 400.dp)
                    .padding(start = 10.dp, end = 10.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        color = MaterialTheme.colors.onBackground,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clickable(enabled = false, onClick = {})
            ) {
                // The trailing lambda is the header's callback and reports Cancel, which is
                // separate from Dismissed and CloseButton.
                BrandedPopupHeader(logo) {
                    viewModel.setResult(SsoSingleSessionDialogResult.Cancel)
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                ) {
                    // The sentence ends in " met" only when an email follows on the next line, and
                    // in "." otherwise, so the two lines read as one sentence.
                    Text(
                        text = "Je bent automatisch ingelogd" + (if (email != null) " met" else "."),
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        style = TextStyle(
                            color = MaterialTheme.colors.onPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            lineHeight = 23.sp
                        )
                    )

                    if (email != null) {
                        Text(
                            text = "$email.",
                            modifier = Modifier
                                .fillMaxWidth(),
                            style = TextStyle(
                                color = MaterialTheme.colors.onPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                                lineHeight = 23.sp
                            )
                        )
                    }

                    // This underlined text works as a link: tapping it reports NewLogin so the
                    // caller can start a sign-in with another address.
                    Text(
                        text = "Inloggen met ander e-mailadres",
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics {
                                contentDescription = "startNewLogin"
                            }
                            .clickable { viewModel.setResult(SsoSingleSessionDialogResult.NewLogin) },
                        style = TextStyle(
                            color = MaterialTheme.colors.onPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    )

                    // The fixed 205dp by 40dp button has square corners and a 1dp onPrimary border
                    // on the surface colour. Tapping it reports CloseButton, a result distinct
                    // from Dismissed.
                    Button(onClick = { viewModel.setResult(SsoSingleSessionDialogResult.CloseButton) },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 15.dp, bottom = 20.dp)
                            .width(205.dp)
                            .height(40.dp)
                            .semantics {
                                contentDescription = "closeButton"
                            },
                        shape = RectangleShape,
                        border = BorderStroke(1.dp, MaterialTheme.colors.onPrimary),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface)) {
                        Text(text = "")
                    }
                }
            }
        }
    }
}
