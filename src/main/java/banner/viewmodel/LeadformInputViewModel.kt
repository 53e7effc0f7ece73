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
import helper.FieldValidator

internal class LeadformInputViewModel(
    private val nativeAdModel: NativeAdModel.LeadformInput,
    private val leadformState: LeadformState,
    private val fieldValidator: FieldValidator,
    private var placeholder: String,
    private val fieldName: String,
    private val testTag: String,
) : BaseViewModel() {

    @Composable
    override fun composedView(modifier: Modifier) {
        // remember keeps the same holder across recompositions, so getOrCreateState runs only on
        // first composition.
        val text by remember { leadformState.getOrCreateState(fieldName = fieldName) }
        val errorState = remember { fieldValidator.errors }
        // Corner radius in pixels, shared by the border and the clip shape.
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.f().toInt().dp.toPx() }
        // A field counts as in error only when its key is present and its entry is non-null and
        // non-empty; a missing key leaves it false.
        val isError = nativeAdModel.r()?.a()?.let { errorState[it].isNullOrEmpty() == false } ?: false
        // The first choice is tried only while in error, and when it is null the value after the
        // elvis is used; the text colour below follows the same rule.
        val borderColor = if (isError) {
            nativeAdModel.o()?.a()
        } else {
            null
        } ?: nativeAdModel.d()

        val textColor = if (isError) {
            nativeAdModel.o()?.b()
        } else {
            null
        } ?: nativeAdModel.q()

        // The when has no else branch, so every input type must be mapped; all of them move focus
        // to the next field.
        val keyboardOptions = when (nativeAdModel.m()) {
            InputType.EMAIL -> KeyboardOptions(keyboardType = KeyboardType.Email)
            InputType.PHONE -> KeyboardOptions(keyboardType = KeyboardType.Phone)
            InputType.NAME -> KeyboardOptions(keyboardType = KeyboardType.Text)
            InputType.AGE -> KeyboardOptions(keyboardType = KeyboardType.Number)
            InputType.TEXT -> KeyboardOptions(keyboardType = KeyboardType.Text)
        }.copy(imeAction = ImeAction.Next)

        // Order matters: the first padding is spacing outside the border, the clip keeps the
        // background inside the rounded corners, and the second padding insets the text within the
        // border.
        val elementModifier =
            modifier
                .padding(
                    start = nativeAdModel.g().b().dp,
                    top = nativeAdModel.g().d().dp,
                    end = nativeAdModel.g().c().dp,
                    bottom = nativeAdModel.g().a().dp,
                )
                .border(
                    width = nativeAdModel.e().dp,
                    color = borderColor.toComposeColor(),
                    shape = RoundedCornerShape(cornerRadius),
                )
                .clip(RoundedCornerShape(cornerRadius))
                .padding(
                    start = nativeAdModel.l().b().dp,
                    top = nativeAdModel.l().d().dp,
                    end = nativeAdModel.l().c().dp,
                    bottom = nativeAdModel.l().a().dp,
                )
                .testTag(testTag)

        // Equal min and max lines fix the height at that many lines; transparent indicators leave
        // the drawn border as the only outline.
        TextField(
            value = text,
            onValueChange = { value -> leadformState.updateValue(fieldName, value) },
            modifier = elementModifier,
            placeholder = { Text(placeholder) },
            keyboardOptions = keyboardOptions,
            maxLines = nativeAdModel.n(),
            minLines = nativeAdModel.n(),
            colors = TextFieldDefaults.colors(
                focusedTextColor = textColor.toComposeColor(),
                unfocusedTextColor = textColor.toComposeColor(),
                focusedSupportingTextColor = textColor.toComposeColor(),
                unfocusedSupportingTextColor = textColor.toComposeColor(),
                focusedLabelColor = textColor.toComposeColor(),
                unfocusedLabelColor = textColor.toComposeColor(),
                focusedPlaceholderColor = textColor.toComposeColor(),
                unfocusedPlaceholderColor = textColor.toComposeColor(),
                focusedContainerColor = nativeAdModel.j().toComposeColor(),
                unfocusedContainerColor = nativeAdModel.j().toComposeColor(),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )
    }
}
