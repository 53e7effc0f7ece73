/*
 * Checks that MCDPGDestinationFragment hands onFinish to an activity implementing
 * MCDPGDestinationHost. It also checks that adding the fragment to an activity without that
 * interface throws AmaliaIllegalStateException.
 */
package nl.garnolin.mcdpg.amalia.destination

import androidx.fragment.app.FragmentActivity
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DestinationFragmentTest {
    /**
     * A minimal host activity whose counter lets the test see that the finish arrived exactly
     * once.
     */
    class Host : FragmentActivity(), MCDPGDestinationHost {
        var finished = 0
        override fun onDestinationFinish() { finished++ }
    }

    @Test
    fun finishIsHandedToTheHostActivity() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = MCDPGDestinationFragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "d").commitNow()
        fragment.onFinish()
        assertEquals(1, host.finished)
    }

    @Test(expected = AmaliaIllegalStateException::class)
    fun hostThatIsNoDestinationHostFailsOnAttach() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so the exception is thrown inside the
        // test method, where the expected clause catches it.
        activity.supportFragmentManager.beginTransaction().add(MCDPGDestinationFragment(), "d").commitNow()
    }
}
