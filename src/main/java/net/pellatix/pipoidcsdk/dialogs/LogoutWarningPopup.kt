/*
 * Shows a logout confirmation as a Compose modal bottom sheet and reports the user's choice to an
 * SsoLogoutWarningViewModel through setDiaLogResult. LogoutWarningPopup picks the dark or light
 * PopupTheme from the Appearance and passes the site name, logo and view model to
 * LogoutWarningPopupContent, which builds the sheet. Three outcomes reach the view model. Cancel
 * comes from the header callback or the first button, Logout comes from the second button, and
 * Dismissed is set when the sheet is no longer visible. The three private composables at the top
 * render the popup with fixed sample arguments, with and without a site name and logo.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.ui.Appearance

@Composable
private fun DarkModePreview() {
    LogoutWarningPopup(SsoLogoutWarningViewModel(), Appearance.DARK, "krant.example", R.drawable.dpg_account)
}

@Composable
private fun Preview() {
    PopupTheme(true) {
        LogoutWarningPopupContent(appSiteName = "Krant.example", logo = R.drawable.ad, SsoLogoutWarningViewModel())
    }
}

@Composable
private fun DarkModePreviewNoLogoNoAppSiteName() {
    // Passing null for both appSiteName and logo covers the branch where the body text leaves out
    // the site name.
    LogoutWarningPopup(SsoLogoutWarningViewModel(), Appearance.DARK, null, null)
}

@Composable
internal fun LogoutWarningPopup(viewModel: SsoLogoutWarningViewModel, appearance: Appearance, appSiteName: String?, @DrawableRes logo: Int?) {
    // Only Appearance.DARK selects the dark theme; every other Appearance value renders with the
    // light one.
    PopupTheme(useDarkTheme = appearance == Appearance.DARK) { LogoutWarningPopupContent(appSiteName = appSiteName, logo = logo, viewModel) }
}

@Composable
@OptIn(ExperimentalMaterialApi::class)

private fun LogoutWarningPopupContent(appSiteName: String?, @DrawableRes logo: Int?, viewModel: SsoLogoutWarningViewModel) {
    // The sheet opens fully expanded, and skipHalfExpanded removes the half-way stop, so a
    // downward drag or a scrim tap goes straight to hidden and the visibility check below fires on
    // the next recomposition.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded, skipHalfExpanded = true)

    // Once the sheet is no longer visible, the popup counts as dismissed
    if (!sheetState.isVisible) {
        // This call sits in the composition body rather than in a click handler, so it runs again
        // on every recomposition for as long as the sheet stays hidden.
        viewModel.setDiaLogResult(SsoLogoutWarningResult.Dismissed)
    }

    // The content slot is empty, so nothing is drawn behind the sheet apart from its scrim; the
    // layout exists only to host the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(Modifier.background(MaterialTheme.colors.surface)) {
                // The header's callback records Cancel, the same result as the first button below.
                BrandedPopupHeader(logo) { viewModel.setDiaLogResult(SsoLogoutWarningResult.Cancel) }

                Text(
                    modifier = Modifier.fillMaxWidth().padding(top = 15.dp),
                    text = "Wil je echt uitloggen?",
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 30.sp,
                    ),
                )

                // The site clause is added only when appSiteName is non-null: "Krant.example"
                // yields "Als je uitlogt bij Krant.example, word je ...", while null yields "Als
                // je uitlogt, word je ...".
                val title = "Als je uitlogt" + (appSiteName?.let { " bij $appSiteName" } ?: "") +
                    ", word je mogelijk ook uitgelogd bij andere merken van Voorbeeld Uitgevers. Je verliest dan de voordelen die je nu hebt omdat je ingelogd bent."
                Text(
                    modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 15.dp, end = 20.dp),
                    text = title,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 23.sp,
                    ),
                )

                // The test tags cancelLogout, doLogout and logoutWarningPopup give UI tests fixed
                // handles for the two buttons and the sheet.
                Button(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 25.dp, bottom = 10.dp)
                        .width(325.dp)
                        .height(45.dp)
                        .semantics { testTag = "cancelLogout" },
                    onClick = { viewModel.setDiaLogResult(SsoLogoutWarningResult.Cancel) },
                    elevation = null,
                    content = { Text(stringResource(id = R.string.logoutwarningpopup_action_cancel)) },
                )
                // A 1 dp primary border on an onPrimary background sets this button apart from the
                // filled cancel button above. Its click is the only path that records Logout.
                Button(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 25.dp)
                        .width(325.dp)
                        .height(45.dp)
                        .semantics { testTag = "doLogout" },
                    onClick = { viewModel.setDiaLogResult(SsoLogoutWarningResult.Logout) },
                    elevation = null,
                    border = BorderStroke(1.dp, MaterialTheme.colors.primary),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.onPrimary),
                    content = { Text(stringResource(id = R.string.logoutwarningpopup_action_execute)) },
                )
            }
        },
        modifier = Modifier.semantics { testTag = "logoutWarningPopup" },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        content = {},
    )
}
