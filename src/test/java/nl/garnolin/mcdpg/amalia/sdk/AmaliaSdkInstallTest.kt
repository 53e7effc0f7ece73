/*
 * Installs the SDK before each test with brand hln plus the tracking and monitoring modules. The
 * tests then check three things: the tracking dispatcher hands events to observers, the module
 * installer rejects a module whose required module is absent with a message naming both, and the
 * string factories format texts in the requested locale. @Config swaps in a plain Application, so
 * the app's own application class does not run.
 */
package nl.garnolin.mcdpg.amalia.sdk

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingSettings
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmaliaSdkInstallTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun install() {
        // @Before runs this ahead of every test, so the dispatcher the first test reads belongs to
        // this install.
        AmaliaSdk.install(context, AmaliaSdkSettings(brand = "hln"), listOf(AmaliaTrackingModule(), AmaliaMonitoringModule()))
    }

    @Test
    fun trackingBusDeliversEventsToHostObservers() {
        val received = mutableListOf<MCDPGTrackingEvent>()
        val dispatcher = MCDPGTrackingDispatcher.getInstance()
        // The observer appends as events arrive. Since received is checked right after dispatch
        // with no waiting, delivery must happen before dispatch returns.
        dispatcher.addObserver { received += it }
        val event = MCDPGTrackingEvent("player_play", "Interaction", "Player", mapOf("player_position" to "3"))
        dispatcher.dispatch(event)
        assertEquals(listOf(event), received)
    }

    @Test
    fun installReportsModulesWhoseDependenciesAreMissing() {
        // A local module that requires AmaliaTrackingModule. Only NeedsCore is passed to the
        // installer below.
        class NeedsCore : AmaliaModule<AmaliaTrackingSettings>(AmaliaTrackingSettings()) {
            override fun install(context: Context) = Unit
            override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaTrackingModule::class)
            override fun onRegistered() = Unit
        }
        val error = runCatching {
            // The error is expected even though @Before installed AmaliaTrackingModule, so only
            // the given list and this new registry count toward the dependency check.
            AmaliaModuleInstaller(AmaliaModuleRegistry()).install(context, listOf(NeedsCore()), AmaliaKoinContext.instance)
        }.exceptionOrNull()
        assertTrue(error is AmaliaInstallationException)
        // Message format: "Missing: <required module> - required by: <module>", using simple class
        // names.
        assertTrue(error!!.message!!.contains("Missing: AmaliaTrackingModule - required by: NeedsCore"))
    }

    @Test
    fun stringsFollowTheLocaleOfTheSettings() {
        val fr = AmaliaStringProviderFactory().createFromSettings(AmaliaSdkSettings(brand = "hln", amaliaLocale = AmaliaSdkLocale.FR))
        // ErrorCode(42) puts its number into the French template. Speed takes the rate as a
        // string, so "1.5" gives "Snelheid 1.5x" in Dutch.
        assertEquals("Code d'erreur : 42", fr.getString(StringKey.GamePlayer.Error.ErrorCode(42)))
        assertEquals("Snelheid 1.5x", AmaliaStringProviderFactory().createFromLocale(AmaliaSdkLocale.NL).getString(StringKey.Common.ContentDescription.Speed("1.5")))
    }
}
