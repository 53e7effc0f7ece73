package app.leadform

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import encoding.JsonEncoder
import kotlinx.serialization.json.JsonElement

/**
 * Holds the state of a lead form, with a ``MutableState`` per field. Fields are created on first
 * request.
 */
internal class LeadformState {
    /** Whether the form was submitted. */
    val submitted : MutableState<Boolean> = mutableStateOf(false)

    /** Index of the current page. */
    val pageIndex : MutableIntState = mutableIntStateOf(0)

    /** Error message, or null. */
    val errorMessage : MutableState<String?> = mutableStateOf(null)

    /** Whether work on the form is in progress. */
    val inProgress : MutableState<Boolean> = mutableStateOf(false)

    private var values = mutableMapOf<String, MutableState<Any?>>()

    /**
     * Convenience typed accessors; returns (and creates, first touch) the [MutableState] for the
     * given field name.
     */
    fun booleanField(fieldName: String, default: Boolean = false): MutableState<Boolean> = getOrCreateState(fieldName, default)

    fun stringField(fieldName: String, default: String = ""): MutableState<String> = getOrCreateState(fieldName, default)

    @Suppress("UNCHECKED_CAST")
    fun <T> getOrCreateState(fieldName: String, default: T): MutableState<T> {
        // The first call for a name fixes the stored state, and later defaults are ignored. The
        // cast is unchecked, so asking for an existing name with another type only fails when its
        // value is used.
        return values.getOrPut(fieldName) { mutableStateOf(default) as MutableState<Any?> } as MutableState<T>
    }

    /** Resets all form state to its initial state. */
    fun reset(){
        // Clearing drops the state objects, so callers still holding old ones no longer affect
        // submission. errorMessage and inProgress keep their values.
        values.clear()
        pageIndex.intValue = 0
        submitted.value = false
    }

    fun putString(key : String, value : String){
        // The existing state is reused so its observers see the new value.
        val state = values.getOrPut(key) { mutableStateOf(value) }
        state.value = value
    }

    fun putBoolean(key : String, value : Boolean){
        val state = values.getOrPut(key) { mutableStateOf(value) }
        state.value = value
    }

    /** Converts stored values to a JSON object for submission. */
    fun toJsonElement(): JsonElement {
        // Captures current values keyed by field name, including fields only read and never
        // changed.
        return JsonEncoder.toJsonElement(values.mapValues { it.value.value })
    }
}
