// Stand-in for the feedback form SDK's repository (packages rs and us; an outside feedback service that no
// registry serves): no form server here, so a form is a plain page that names its form and category and
// has a close button, whose tap is the form's CLOSE_FORM action.
package rs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FeedbackRepository {
    /** The category that the answers are filed under. */
    var category: String? = null

    /** The form [formId], then each action taken on it. */
    fun observeForm(formId: String): Flow<UsabillaResult> = callbackFlow {
        val form = FormFragment("$formId ($category)") { trySend(UsabillaResult.ActionResult(UsabillaResult.UsabillaAction.CLOSE_FORM)) }
        send(UsabillaResult.Success2(form))
        awaitClose()
    }

    class FormFragment(private val title: String = "", private val onClose: () -> Unit = {}) : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?) =
            LinearLayout(inflater.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = title })
                addView(Button(context).apply { text = "Close"; setOnClickListener { onClose() } })
            }
    }
}
