/*
 * Hosts the Compose current-audio page and closes itself on events from the view model. An error
 * event shows an alert dialog, and any dismissal of that dialog finishes the activity. A dismiss
 * event finishes it directly. finish uses the still animation for both transitions. createIntent
 * sets FLAG_ACTIVITY_SINGLE_TOP, so an instance already at the top of the task is reused instead
 * of being stacked again.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.overlay.R
import org.koin.androidx.viewmodel.ext.android.viewModel

public class AmaliaCurrentAudioActivity : AppCompatActivity(), AmaliaKoinComponent {
    private val viewModel: CurrentAudioViewModel by viewModel()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        setContent {
            CurrentAudioPage(viewModel = viewModel, onCloseClick = ::close)
        }
    }

    internal fun close() {
        finish()
    }

    /**
     * Both collectors run in lifecycleScope, which is cancelled when the activity is destroyed, so
     * they stop with it.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.errorEventFlow.collect {
                showAlertDialog(it)
            }
        }
        lifecycleScope.launch {
            viewModel.dismissEventFlow.collect {
                close()
            }
        }
    }

    /**
     * The positive button has a null listener, so a tap simply dismisses the dialog. The dismiss
     * listener then closes the activity, whether the dialog was dismissed by the button or by
     * other means.
     */
    internal fun showAlertDialog(errorMessage: HumanReadableErrorMessage) {
        AlertDialog
            .Builder(this)
            .setTitle(errorMessage.title)
            .setMessage(errorMessage.message)
            .setPositiveButton(errorMessage.buttonText, null)
            .setOnDismissListener { close() }
            .create()
            .show()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.still, R.anim.still)
    }

    public companion object {
        public fun createIntent(context: Context): Intent = Intent(context, AmaliaCurrentAudioActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
