/*
 * Creates a light AppCompat alert dialog with an OK button. Its message depends on the type of the
 * error.
 */
package errordialog

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.game.data.domain.model.exception.AmaliaGenreNotFoundException

/** Builds the dialog that tells the user a game could not be opened. */
class ErrorDialogFactory(private val context: Context) {

    /**
     * The two not-found exceptions share one message, and every other Throwable gets the general
     * one. The OK button has no listener, so a tap only closes the dialog.
     */
    fun create(error: Throwable): Dialog = AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
        .setMessage(
            when (error) {
                is AmaliaGameNotFoundException, is AmaliaGenreNotFoundException -> "Dit spel is niet meer beschikbaar."
                else -> "Er ging iets mis, probeer het later opnieuw."
            },
        )
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
