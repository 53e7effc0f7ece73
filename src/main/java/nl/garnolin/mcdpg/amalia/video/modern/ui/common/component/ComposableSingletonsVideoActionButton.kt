/*
 * Holds two composable lambdas that preview a VideoActionButton. The second draws the button with
 * a do-nothing click and uses the first, a text label, as its row content.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
public object ComposableSingletonsVideoActionButton {
    @JvmField
    internal var lambda1: @Composable RowScope.() -> Unit = {
        Text("Button preview")
    }

    /**
     * Reads lambda1 each time this lambda runs, so reassigning lambda1 changes the label shown
     * here.
     */
    @JvmField
    internal var lambda2: @Composable () -> Unit = {
        VideoActionButton(onClick = {}, content = lambda1)
    }
}
