/*
 * Renders a Material 3 checkbox for one leadform field whose value lives in the shared
 * LeadformState under fieldName. The box shows the state returned by booleanField, and each toggle
 * writes back through putBoolean, so the display follows the form state rather than a local flag.
 * The tint switches to the model's error colour while the field validator holds errors for the
 * model's validation key.
 */
package banner.viewmodel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import app.leadform.LeadformState

import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

import banner.validation.FieldValidator

internal class LeadformCheckboxViewModel(
	private val nativeAdModel: NativeAdModel.LeadformCheckbox,
	private val leadformState: LeadformState,
	private val fieldValidator: FieldValidator,
	private var isChecked: Boolean,
	private val fieldName: String,
	private val testTag: String,
) : BaseViewModel() {

	@Composable
	override fun ComposedView(modifier: Modifier) {
		// Remembered, so booleanField is called only on first composition; isChecked is passed to
		// it alongside fieldName.
		val checked = remember { leadformState.booleanField(fieldName, isChecked) }
		// The errors holder is captured once; the lookup below reads it again on each
		// recomposition.
		val errors = remember { fieldValidator.errors }
		val density = LocalDensity.current
		// Truncates the radius to whole dp and converts it to pixels, since the Float
		// RoundedCornerShape takes pixels; for example, 4.7 becomes 4dp, which is 8px at density
		// 2.
		val cornerRadius = with(density) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
		// True only when the model has a key and the errors for it are non-empty; a missing key, a
		// missing entry or an empty list all give false.
		val errorBoxVisible = nativeAdModel.validationKey
			?.let { key -> errors[key]?.isNotEmpty() } ?: false
		// With errors present, errorColor is preferred, falling back to the normal colour when the
		// model has none.
		val checkBoxColor = if (errorBoxVisible) {
			nativeAdModel.errorColor ?: nativeAdModel.color
		} else {
			nativeAdModel.color
		}
		val isCheckedState by checked
		// Padding comes before clip, so the rounded clip applies inside the padding; a toggle only
		// writes to leadformState, and the box changes through the state read above.
		Checkbox(
			modifier = modifier
				.padding(
					start = nativeAdModel.padding.left.dp,
					top = nativeAdModel.padding.top.dp,
					end = nativeAdModel.padding.right.dp,
					bottom = nativeAdModel.padding.bottom.dp
				)
				.clip(RoundedCornerShape(cornerRadius))
				.testTag(testTag),
			checked = isCheckedState,
			onCheckedChange = {
				leadformState.putBoolean(fieldName, it)
			},
			colors = checkBoxColors(checkBoxColor),
		)
	}

	/**
	 * Uses one colour for both checked and unchecked boxes; the other checkbox colours keep their
	 * defaults.
	 */
	@Composable
	private fun checkBoxColors(color: Color): CheckboxColors =
		CheckboxDefaults.colors(
			checkedColor = color.toComposeColor(),
			uncheckedColor = color.toComposeColor(),
		)
}
