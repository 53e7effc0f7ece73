/*
 * Shows a bottom sheet that offers a user with existing sessions a one-tap login with one of them,
 * or a login with a different e-mail address. MultipleSessionsPopup applies the theme for the
 * chosen appearance and hands its data to MultipleSessionsPopUpContent, which builds the sheet.
 * Every user choice goes back as a SsoMultipleSessionsDialogResult through the view model's
 * setMultipleSessionDialogResult: Cancel from the header callback, NewLogin from the link at the
 * bottom, and Dismissed once the sheet is no longer visible. The three previews render light,
 * dark, and no-logo/no-site-name variants with sample sessions.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Entry point for the dialog; logo and appSiteName may be null, and both cases are shown by
 * NoLogoNoAppNamePreview.
 */
@Composable
internal fun MultipleSessionsPopup(
    viewModel: SsoMultipleSessionDialogViewModel,
    pipSessions: List<PipSession>,
    appearance: Appearance,
    appSiteName: String?,
    @DrawableRes
    logo: Int?
) {
    // Only Appearance.DARK gives the dark flag; any other appearance value gets the light theme.
    PopupTheme(appearance == Appearance.DARK) {


        MultipleSessionsPopUpContent(pipSessions, logo, appSiteName, viewModel)
    }
}

@Preview
@Composable
private fun Preview() {
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(
            PipSession("blaat", "gebruiker@mail.example"),
            PipSession("blaat", "gebruiker@mail.example"),
            PipSession("blaat", "gebruiker@mail.example"),
        ),
        Appearance.LIGHT,
        "nieuws.example",
        R.drawable.dpg_account
    )
}

@Preview
@Composable
private fun DarkModePreview() {
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(
            PipSession("blaat", "gebruiker@mail.example"),
            PipSession("blaat", "gebruiker@mail.example"),
            PipSession("blaat", "gebruiker@mail.example"),
        ),
        Appearance.DARK,
        "nieuws.example",
        R.drawable.dpg_account
    )
}

/**
 * Covers the null branches: the header gets no logo and the explanatory sentence drops its site
 * suffix.
 */
@Preview
@Composable
private fun NoLogoNoAppNamePreview() {
    MultipleSessionsPopup(
        SsoMultipleSessionDialogViewModel(),
        listOf(
            PipSession("blaat", "gebruiker@mail.example"),
            PipSession("blaat", "gebruiker@mail.example"),
            PipSession("blaat", "gebruiker@mail.example"),
        ),
        Appearance.DARK,
        null,
        null
    )
}

/**
 * Builds the sheet contents top to bottom: header, two headings, an explanatory sentence, the
 * session list, and the new-login link.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("LongMethod")
private fun MultipleSessionsPopUpContent(
    pipSessions: List<PipSession>,
    logo: Int?,
    appSiteName: String?,
    viewModel: SsoMultipleSessionDialogViewModel
) {
    // The sheet opens fully expanded on first composition, and skipHalfExpanded keeps it from
    // resting at half height, so a downward swipe takes it straight to hidden, where the Dismissed
    // check below reports it.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )
    // A sheet that is no longer visible was closed by the user
    if (!modalBottomSheetState.isVisible) viewModel.setMultipleSessionDialogResult(
        SsoMultipleSessionsDialogResult.Dismissed
    )



    // The scope is tied to this composition and is needed because hide() is a suspend function
    // that cannot run directly inside the click lambda.
    val coroutineScope = rememberCoroutineScope()

    // The layout's own content is the empty trailing lambda, so only the sheet and what the layout
    // draws around it appear.
    ModalBottomSheetLayout(
        modifier = Modifier.semantics { testTag =  "multipleSessionsPopup" },
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetState = modalBottomSheetState,
        sheetContent = {
            Column(
                modifier = Modifier.background(MaterialTheme.colors.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The header's callback sets Cancel but does not hide the sheet here.
                BrandedPopupHeader(logo) {
                    viewModel.setMultipleSessionDialogResult(
                        SsoMultipleSessionsDialogResult.Cancel
                    )
                }
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    text = "Je bent nog niet ingelogd",
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 30.sp
                    ),
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    text = "Klik op jouw e-mailadres om in te loggen",
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp
                    ),
                )

                // For appSiteName "nieuws.example" this yields " op nieuws.example", which is
                // spliced before the final period; for null it yields "", so the sentence ends
                // "…inloggen. ".
                val appName =
                    " op $appSiteName".takeIf { appSiteName != null }
                        ?: ""

                // The sentence ends with a space after the period, which is kept in the displayed
                // text.
                val sentence =
                    "Omdat je al bij één of meerdere merken van Voorbeeldgroep bent ingelogd, kun je nu met één klik inloggen$appName. "

                // The wider side padding of 50.dp narrows this paragraph compared with the
                // full-width headings above it.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 50.dp, end = 50.dp, top = 15.dp, bottom = 30.dp),
                    text = sentence,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 23.sp
                    )
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // PopupSessions receives the view model as well as the sessions, so any choice
                    // of a session is reported from there rather than from this function.
                    PopupSessions(viewModel, pipSessions)
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The testTag lets UI tests find this link, just as "multipleSessionsPopup"
                    // identifies the whole sheet.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, end = 15.dp, top = 15.dp, bottom = 30.dp)
                            .align(Alignment.CenterVertically)
                            .semantics { testTag = "startNewLogin"}
                            .clickable {
                                coroutineScope.launch {
                                    // NewLogin is recorded before hide() starts, since hide()
                                    // suspends until the closing animation has finished.
                                    viewModel.setMultipleSessionDialogResult(
                                        SsoMultipleSessionsDialogResult.NewLogin
                                    )
                                    // Once the sheet is hidden, isVisible turns false and the
                                    // check at the top of this function runs again on the next
                                    // recomposition.
                                    modalBottomSheetState.hide()
                                }
                            },
                        text = "Inloggen met ander e-mailadres",
                        style = TextStyle(
                            color = PopupTheme.colors.hyperlink,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 21.sp
                        )
                    )
                }
            }
        },
    ){}
}
