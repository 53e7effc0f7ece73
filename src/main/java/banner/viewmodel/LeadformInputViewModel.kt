/*
 * Renders one lead-form text input as a Compose TextField whose value lives in a shared
 * LeadformState under fieldName, so each keystroke is written back through putString and read
 * again through the remembered holder. Margins, border, corners, padding, line count and colors
 * come from the NativeAdModel.LeadformInput. The error style replaces the normal colors when the
 * FieldValidator holds a non-empty error under the model's validation key.
 */
package banner.viewmodel

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.leadform.LeadformState
import be.pellatix.advertising.banner.leadform.InputType
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import banner.validation.FieldValidator

internal class LeadformInputViewModel(
    private val nativeAdModel: NativeAdModel.LeadformInput,
    private val leadformState: LeadformState,
    private val fieldValidator: FieldValidator,
    private var placeholder: String,
    private val fieldName: String,
    private val testTag: String,
) : BaseViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // remember keeps the same holder across recompositions, so stringField runs only on
        // first composition.
        val text by remember { leadformState.stringField(fieldName) }
        // Only the map reference is remembered; entries are looked up again on each composition.
        val errorState = remember { fieldValidator.errors }
        // Corner radius in pixels, shared by the border and the clip shape.
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // Error styling needs both a validationKey on the model and a non-null, non-empty entry
        // for it; with no key, or an entry of "", the field keeps its normal style.
        val isError = nativeAdModel.validationKey?.let { errorState[it].isNullOrEmpty() == false } ?: false
        // The elvis covers the whole if, so the normal borderColor is used outside an error and
        // also when errorStyle or its borderColor is null.
        val borderColor = if (isError) {
            nativeAdModel.errorStyle?.borderColor
        } else {
            null
        } ?: nativeAdModel.borderColor

        // Same fallback as the border, applied to the text color.
        val textColor = if (isError) {
            nativeAdModel.errorStyle?.textColor
        } else {
            null
        } ?: nativeAdModel.textColor

        // NAME and TEXT share the text keyboard, and every type then gets ImeAction.Next, so the
        // keyboard action moves focus onward.
        val keyboardOptions = when (nativeAdModel.inputType) {
            InputType.EMAIL -> KeyboardOptions(keyboardType = KeyboardType.Email)
            InputType.PHONE -> KeyboardOptions(keyboardType = KeyboardType.Phone)
            InputType.NAME -> KeyboardOptions(keyboardType = KeyboardType.Text)
            InputType.AGE -> KeyboardOptions(keyboardType = KeyboardType.Number)
            InputType.TEXT -> KeyboardOptions(keyboardType = KeyboardType.Text)
        }.copy(imeAction = ImeAction.Next)

        // The first padding is the margin outside the border, and the second keeps the text inside
        // it; moving the margin after the border would draw the border around the margin.
        val elementModifier =
            modifier
                .padding(
                    start = nativeAdModel.margin.left.dp,
                    top = nativeAdModel.margin.top.dp,
                    end = nativeAdModel.margin.right.dp,
                    bottom = nativeAdModel.margin.bottom.dp,
                )
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = borderColor.toComposeColor(),
                    shape = RoundedCornerShape(cornerRadius),
                )
                .clip(RoundedCornerShape(cornerRadius))
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                )
                .testTag(testTag)

        // Equal min and max lines fix the field at exactly nativeAdModel.lines lines, and the
        // transparent indicators remove the underline so the custom border is the only outline.
        TextField(
            value = text,
            onValueChange = { value -> leadformState.putString(fieldName, value) },
            modifier = elementModifier,
            placeholder = { Text(placeholder) },
            keyboardOptions = keyboardOptions,
            maxLines = nativeAdModel.lines,
            minLines = nativeAdModel.lines,
            colors = TextFieldDefaults.colors(
                focusedTextColor = textColor.toComposeColor(),
                unfocusedTextColor = textColor.toComposeColor(),
                focusedSupportingTextColor = textColor.toComposeColor(),
                unfocusedSupportingTextColor = textColor.toComposeColor(),
                focusedLabelColor = textColor.toComposeColor(),
                unfocusedLabelColor = textColor.toComposeColor(),
                focusedPlaceholderColor = textColor.toComposeColor(),
                unfocusedPlaceholderColor = textColor.toComposeColor(),
                focusedContainerColor = nativeAdModel.backgroundColor.toComposeColor(),
                unfocusedContainerColor = nativeAdModel.backgroundColor.toComposeColor(),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )
    }
}
