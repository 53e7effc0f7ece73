package net.pellatix.pipoidcsdk

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.login.LoginServer

/** Test helpers: the stand-in sign-in service and waiting on background work. */
object LoginTestSupport {
    fun baseUrl(): String = LoginServer.start() + "oidc"

    /** The Play services version tag the app's manifest carries; AppSet reads it. */
    fun config(): PipOidc.Builder {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", 12451000) }
        return builder()
    }

    private fun builder() = PipOidc.Builder(clientId = "news-app", countryCode = "BE", baseUrl = baseUrl(), appSiteName = "Nieuws",
        appSiteLogo = R.drawable.dpg_account, appSiteLogoDark = R.drawable.dpg_account)

    /** Idles the main looper until [done] holds (at most [seconds] s). */
    fun <T> waitFor(seconds: Long = 30, done: () -> T?): T {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** What the login page does when the user signs in: the redirect back to the app. */
    fun signIn(loginIntent: Intent, email: String): String {
        val url = (loginIntent.getSerializableExtra("loginUrl") as URL).toString() + "&login_hint=" + email
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location")
    }
}
