/*
 * Shows a feedback form for the "video" category and closes itself when the form ends or fails.
 * loadForm observes a stream of UsabillaResult values from the repository. handleFeedbackResponse
 * shows a received form fragment, reports failures, and finishes the activity on a close-form
 * action. Every error path goes through reportError, which records the throwable and then
 * finishes.
 */
package com.pritefen.video

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import be.pellatix.android.news.mobilehln.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import rs.FeedbackRepository
import rs.UsabillaResult
import us.BaseFeedbackActivity

class VideoDestinationFeedbackActivity : BaseFeedbackActivity() {
    /**
     * This must be assigned before onCreate runs, because loadForm reads it at once and an unset
     * lateinit throws.
     */
    lateinit var feedback: FeedbackRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        loadForm()
    }

    private fun loadForm() {
        // The category is set before observeForm so that the form request is made with it.
        feedback.category = "video"
        // catch comes after onEach, so it also receives exceptions thrown while handling a result.
        // Collection runs on lifecycleScope and is cancelled when the activity is destroyed.
        feedback.observeForm("YOUR_FORM_ID")
            .onEach { handleFeedbackResponse(it) }
            .catch { reportError(it) }
            .launchIn(lifecycleScope)
    }

    private fun handleFeedbackResponse(result: UsabillaResult) {
        when (result) {
            is UsabillaResult.Success2 -> {
                supportFragmentManager.replaceFragment("VideoDestinationFeedbackFragment", R.id.fragmentContainer, result.fragment)
            }
            is UsabillaResult.Failure2 -> {
                reportError(result.error)
            }
            is UsabillaResult.ActionResult -> {
                // Only CLOSE_FORM has an effect, and every other action is ignored.
                when (result.action) {
                    UsabillaResult.UsabillaAction.CLOSE_FORM -> {
                        finish()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun reportError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        finish()
    }

    // A fragment already registered under the tag is put back instead of the new one
    private fun FragmentManager.replaceFragment(fragmentTag: String, containerViewId: Int, fragment: Fragment) {
        val transaction = beginTransaction()
        findFragmentByTag(fragmentTag)?.also { transaction.replace(containerViewId, it, fragmentTag) }
            ?: transaction.replace(containerViewId, fragment, fragmentTag)
        // commit() is asynchronous and throws IllegalStateException if it is called after the
        // activity's state has been saved.
        transaction.commit()
    }
}
