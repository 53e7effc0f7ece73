/*
 * Runs two Compose checks on a bare ComponentActivity. The first installs the SDK with a theme
 * module and records which colors AmaliaThemeProvider puts into LocalAmaliaColors, once with dark
 * mode forced and once following the system. The second renders play buttons under the default
 * string provider and under a French one, then looks for their content descriptions among the
 * screen's texts. Both idle the main looper after setContent so the composition has run before
 * anything is asserted.
 */
package nl.garnolin.mcdpg.amalia.common.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import launch.Screen
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors as CommonAmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.MCDPGTheme
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaThemeMode
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaThemeProvider
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeAndStringsTest {

    @Test
    fun themeFollowsTheForcedModeElseTheSystem() {
        // One literal fills all four theme colors. The asserted primaries are named palette
        // colors, so primary does not come from this literal.
        val red = AmaliaModuleSettingsColor.Literal(0xFFD10A10.toInt())
        val theme = MCDPGTheme(
            MCDPGTheme.Colors(red, red, red, red),
            MCDPGTheme.Icons(nl.garnolin.mcdpg.amalia.theme.R.drawable.mcdpg_ic_premium),
            MCDPGTheme.Fonts(AmaliaModuleSettingsFont.Resource(nl.garnolin.mcdpg.amalia.theme.R.font.roboto_regular)),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The SDK and its theme module are installed before any content is set on the activity.
        AmaliaSdk.install(activity, AmaliaSdkSettings(brand = "hln"), listOf(AmaliaThemeModule(theme)))
        // Each provider's lambda overwrites its own key on every recomposition, so the assertions
        // see the last colors each one provided.
        val seen = mutableMapOf<String, AmaliaColors>()
        activity.setContent {
            AmaliaThemeProvider(forceThemeMode = AmaliaThemeMode.DARK) { seen["dark"] = LocalAmaliaColors.current }
            AmaliaThemeProvider { seen["system"] = LocalAmaliaColors.current }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // getValue throws NoSuchElementException if the matching provider's content never ran.
        assertEquals(CommonAmaliaColors.BlackRussian, seen.getValue("dark").primary)
        // The test device runs in light mode.
        assertEquals(CommonAmaliaColors.WildSand, seen.getValue("system").primary)
    }

    @Test
    fun playButtonSaysStopForALiveStreamInTheProvidedLanguageElseDutch() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val french = AmaliaStringProviderFactory().createFromLocale(AmaliaSdkLocale.FR)
        activity.setContent {
            // Outside any CompositionLocalProvider, so this button uses the default strings.
            // Because it cannot pause, it is expected to describe Stop.
            AmaliaPlayButton(state = AmaliaPlayButtonState.Playing(canPause = false), onClick = {})
            CompositionLocalProvider(LocalStringProvider provides french) {
                // Inside the French provider, a pausable button is expected to describe Pause in
                // French.
                AmaliaPlayButton(state = AmaliaPlayButtonState.Playing(canPause = true), onClick = {})
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The Dutch expectation comes from the same factory, so the check does not depend on fixed
        // wording.
        val dutch = AmaliaStringProviderFactory().createFromLocale(AmaliaSdkLocale.NL)
        val texts = Screen.texts(activity)
        // The message prints every collected text when the expected description is missing.
        assertTrue(texts.toString(), texts.contains("[" + dutch.getString(StringKey.Common.ContentDescription.MediaAction.Stop) + "]"))
        assertTrue(texts.toString(), texts.contains("[" + french.getString(StringKey.Common.ContentDescription.MediaAction.Pause) + "]"))
    }
}
