/*
 * Builds the input widgets for a news-report form: outlined text fields for phone, name, location,
 * email and free-text content, plus a button that opens the system picker for several images. The
 * fields hold no state of their own, so the caller keeps each text and gets every edit through
 * onValueChange, then passes the new text back in. Every field takes its colours from one private
 * helper. Pressing the keyboard action key on any field only hides the soft keyboard.
 */
package bralavio.components

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.MaterialThemeCompose
import app.ui.AppButton
import app.ui.AppButtonStyles
import be.pellatix.android.news.mobilehln.R

/**
 * Single-line phone field with a phone keypad; its Done key closes the keyboard.
 */
@Composable
fun PhoneNumberComponent(phone: String, mandatory: Boolean, onValueChange: (String) -> Unit) {

    // Can be null when no software keyboard controller is present, so each hide call below uses a
    // safe call and then does nothing.
    val focusManager = LocalSoftwareKeyboardController.current

    val textFieldValue: String
    // The label is the field name followed by a suffix chosen from mandatory, e.g. the phone
    // string, a space, then the mandatory string when mandatory is true.
    textFieldValue = if (mandatory)
        stringResource(id = R.string.report_news_mandatory)
    else
        stringResource(id = R.string.report_news_optional)

    OutlinedTextField(
        modifier = Modifier.fillMaxWidth(),
        value = phone,
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager?.hide()
            }
        ),
        label = { Text(text = "${stringResource(id = R.string.report_news_phone)} $textFieldValue") },
        singleLine = true,
        colors = getEditTextColorsScheme()
    )
}


/**
 * Single-line name field. Its label is built the same way as the phone label, and its Next key
 * hides the keyboard.
 */
@Composable
fun NameComponent(name: String, mandatory: Boolean, onValueChange: (String) -> Unit) {

    val focusManager = LocalSoftwareKeyboardController.current
    val textFieldValue: String
    textFieldValue = if (mandatory)
        stringResource(id = R.string.report_news_mandatory)
    else
        stringResource(id = R.string.report_news_optional)

    OutlinedTextField(
        modifier = Modifier.fillMaxWidth(),
        value = name,
        onValueChange = onValueChange,
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                focusManager?.hide()
            }
        ),
        label = { Text(text = "${stringResource(id = R.string.report_news_name)} $textFieldValue") },
        colors = getEditTextColorsScheme()

    )
}

/**
 * Single-line location field that works like NameComponent but uses the location label.
 */
@Composable
fun LocationComponent(location: String, mandatory: Boolean, onValueChange: (String) -> Unit) {

    val focusManager = LocalSoftwareKeyboardController.current
    val textFieldValue: String
    textFieldValue = if (mandatory)
        stringResource(id = R.string.report_news_mandatory)
    else
        stringResource(id = R.string.report_news_optional)

    OutlinedTextField(
        modifier = Modifier.fillMaxWidth(),
        value = location,
        onValueChange = onValueChange,
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                focusManager?.hide()
            }
        ),
        label = { Text(text = "${stringResource(id = R.string.report_news_location)} $textFieldValue") },
        colors = getEditTextColorsScheme()

    )
}

/**
 * Single-line email field with an email keyboard. Its label is built the same way as the phone
 * label, and its Next key hides the keyboard.
 */
@Composable
fun EmailComponent(email: String, mandatory: Boolean, onValueChange: (String) -> Unit) {

    val focusManager = LocalSoftwareKeyboardController.current

    val textFieldValue: String
    textFieldValue = if (mandatory)
        stringResource(id = R.string.report_news_mandatory)
    else
        stringResource(id = R.string.report_news_optional)

    OutlinedTextField(
        modifier = Modifier.fillMaxWidth(),
        value = email,
        onValueChange = onValueChange,
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                focusManager?.hide()
            }
        ),
        label = { Text("${stringResource(id = R.string.report_news_email)} $textFieldValue") },
        colors = getEditTextColorsScheme()
    )


}

/**
 * Content field with no mandatory flag, so its label has no suffix.
 */
@Composable
fun ContentComponent(description: String, onValueChange: (String) -> Unit) {

    val focusManager = LocalSoftwareKeyboardController.current

    // singleLine is not set, so the text wraps over several lines inside the fixed 150 dp height.
    OutlinedTextField(
        modifier = Modifier
            .height(150.dp)
            .fillMaxWidth(),
        value = description,
        onValueChange = onValueChange,
        label = { Text(text = stringResource(id = R.string.report_news_content)) },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                focusManager?.hide()
            }
        ),
        colors = getEditTextColorsScheme()
    )
}

/**
 * Gives the cursor, the focused border and the focused label the theme's brand colour, and the
 * unfocused border the darkGrey resource. Every other colour keeps the outlined-field default.
 */
@Composable
private fun getEditTextColorsScheme(): TextFieldColors {
    return TextFieldDefaults.outlinedTextFieldColors(
        cursorColor = MaterialThemeCompose.getBrandColor(MaterialTheme.colors),
        focusedBorderColor = MaterialThemeCompose.getBrandColor(MaterialTheme.colors),
        unfocusedBorderColor = colorResource(id = R.color.darkGrey),
        focusedLabelColor = MaterialThemeCompose.getBrandColor(MaterialTheme.colors),
    )
}


/**
 * Button that first runs onAddMediaPressed and then opens the content picker. The chosen image
 * URIs are passed to onImagesSelected.
 */
@Composable
fun ChoosePhotoComponent(onAddMediaPressed: () -> Unit, onImagesSelected: (List<Uri>) -> Unit) {

    // Registered during composition and remembered, so the same launcher survives recomposition.
    // GetMultipleContents returns an empty list when the user cancels, and onImagesSelected
    // receives that empty list too.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetMultipleContents(),
        onResult = { selectedList -> onImagesSelected(selectedList) }
    )



    AppButton(
        title = stringResource(id = R.string.report_news_choose_photo_video),
        style = AppButtonStyles.Standard.Primary,
        fillWidth = true,
        onPress = {
            onAddMediaPressed()
            imagePickerLauncher.launch("image/*")
        }
    )
}
