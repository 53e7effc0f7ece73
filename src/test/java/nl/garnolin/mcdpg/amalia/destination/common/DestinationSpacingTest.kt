/*
 * Checks that the spacing provider of the Koin-provided common destination UI module reaches
 * Compose content. observeSpacingProvider, called inside setContent, stores the current spacing in
 * seen. A later assignment to the provider's spacing must recompose so that seen follows after the
 * main looper runs.
 */
package nl.garnolin.mcdpg.amalia.destination.common

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DestinationSpacingTest {
    @Test
    fun spacingTheHostSetsReachesTheOpenDestination() {
        // the app's start installs the common destination module
        val module = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaDestinationCommonUiModule>()
        var seen: AmaliaDestinationSpacing? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { seen = observeSpacingProvider(module.spacingProvider) }
        // Idling lets the composition run before seen is read, and again after the change lets the
        // recomposition run.
        shadowOf(Looper.getMainLooper()).idle()
        // The bottom spacing is 0 before the host sets any spacing.
        assertEquals(0, seen?.bottom)
        module.spacingProvider.spacing = AmaliaDestinationSpacing(bottom = 56)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(56, seen?.bottom)
    }
}
