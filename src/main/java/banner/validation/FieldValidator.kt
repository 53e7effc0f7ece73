/*
 * Validates a lead form page by flattening its layout tree into leaf nodes, then checking each
 * input or checkbox that carries a validation key against the form's state. Errors go into an
 * observable map keyed by validation key, so composables reading it redraw after a check.
 */
package banner.validation

import androidx.compose.runtime.mutableStateMapOf
import app.leadform.LeadformState
import be.pellatix.advertising.banner.leadform.InputType
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/** The lead form's validation errors by field key; the fields and their labels show them. */
class FieldValidator {
    val errors = mutableStateMapOf<String, String>()

    fun reset() = errors.clear()

    /** Checks the fields of a lead form [page] that name a validation key; fills [errors] and tells whether all passed. */
    internal fun validate(page: NativeAdModel, state: LeadformState): Boolean {
        // Cleared first so errors of fields that now pass do not linger.
        reset()
        fields(page).forEach { field ->
            when (field) {
                is NativeAdModel.LeadformInput -> field.validationKey?.let { key ->
                    inputError(field.inputType, state.stringField(field.name).value.trim())?.let { errors[key] = it }
                }
                is NativeAdModel.LeadformCheckbox -> field.validationKey?.let { key ->
                    if (!state.booleanField(field.name).value) errors[key] = REQUIRED
                }
                else -> Unit
            }
        }
        return errors.isEmpty()
    }

    /**
     * Recurses through Column, Box and Row; any other node is a leaf.
     */
    private fun fields(node: NativeAdModel): List<NativeAdModel> = when (node) {
        is NativeAdModel.Column -> node.children.flatMap(::fields)
        is NativeAdModel.Box -> node.children.flatMap(::fields)
        is NativeAdModel.Row -> node.children.flatMap(::fields)
        else -> listOf(node)
    }

    private fun inputError(type: InputType, value: String): String? = when {
        // Checked first, so an empty value of any type reports required rather than a format
        // error.
        value.isEmpty() -> REQUIRED
        type == InputType.EMAIL && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(value) -> "Enter a valid e-mail address"
        type == InputType.PHONE && !Regex("\\+?[0-9 ]{6,}").matches(value) -> "Enter a valid phone number"
        // A non-number gives null, which is outside 1..130, so "0", "131" and "abc" all fail.
        type == InputType.AGE && value.toIntOrNull() !in 1..130 -> "Enter a valid age"
        else -> null
    }

    private companion object {
        const val REQUIRED = "This field is required"
    }
}
