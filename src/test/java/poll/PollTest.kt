/*
 * Renders showPoll for an inactive poll in a bare ComponentActivity and steps through it by text,
 * using the shared find and click helpers. It checks that voting is disabled, that results show
 * percentages, and that the user can go back to voting.
 */
package poll

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dallania.module.network.model.Option
import com.dallania.module.network.model.Poll
import com.pritefen.ComposeTestSupport.click
import com.pritefen.ComposeTestSupport.find
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PollTest {

    /**
     * The options carry 60 and 40, and "Gent (60%)" is expected when the results are shown.
     */
    private fun poll(id: String, active: Boolean) =
        Poll(id, "Wie wint de beker?", null, active, 10, listOf(Option("Gent", "a", 6, 60), Option("Brugge", "b", 4, 40)))

    /**
     * Returns a lambda that reads the content's first child again on every call, so each find or
     * click sees the current view.
     */
    private fun show(poll: Poll): () -> android.view.View? {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { showPoll(poll) }
        return { activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) }
    }

    @Test
    fun anInactivePollTakesNoVoteAndItsResultsLeadBackToVoting() {
        val view = show(poll("poll-closed", active = false))
        click(view, "Gent")
        var button: SemanticsNode? = find(view, "Stem")
        // The text node has no click action, so the loop climbs to the nearest ancestor that has
        // one.
        while (SemanticsActions.OnClick !in button!!.config) button = button.parent
        // For an inactive poll, the vote button is disabled even after an option is picked.
        assertTrue(SemanticsProperties.Disabled in button.config)
        click(view, "Toon resultaten")
        find(view, "Gent (60%)")
        click(view, "Stem ook")
        find(view, "Toon resultaten")
    }
}
