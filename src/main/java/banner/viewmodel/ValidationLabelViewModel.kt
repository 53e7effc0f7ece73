/*
 * Shows the validation message for one lead-form field: it looks up the FieldValidator's error for
 * the model's validation key, formats it and draws it through TextViewModel, drawing nothing when
 * no error is recorded.
 */
package banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import banner.font.FontHelper
import banner.validation.FieldValidator
import formatting.ValidationLabelFormatter

internal data class ValidationLabelViewModel(
    private val nativeAdModel: NativeAdModel.ValidationLabel,
    private val fieldValidator: FieldValidator,
    private val alignment: TextAlign = TextAlign.Start,
    private val fontHelper: FontHelper = FontHelper,
) : BaseViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val errorState = remember { fieldValidator.errors }
        val validatorError = errorState[nativeAdModel.validationKey]
        // Only a null entry hides the label; an empty entry still goes to the formatter, whereas
        // the input field treats an empty entry as no error.
        if (validatorError != null) {
            val text = ValidationLabelFormatter.format(nativeAdModel, validatorError)
            TextViewModel(
                nativeAdModel = nativeAdModel,
                text = text,
                alignment = alignment,
                fontHelper = fontHelper,
            ).ComposedView(modifier)
        }
    }
}
