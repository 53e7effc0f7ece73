package banner.validation

import androidx.compose.runtime.mutableStateMapOf

/** The lead form's validation errors by field key; the fields and their labels show them. */
class FieldValidator {
    val errors = mutableStateMapOf<String, String>()

    fun reset() = errors.clear()
}
