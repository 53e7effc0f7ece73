package nl.garnolin.mcdpg.amalia.mediasession

import android.content.Intent
import androidx.media3.session.MediaSessionService
import nl.garnolin.mcdpg.amalia.mediasession.library.AmaliaMediaLibraryService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A media controller's bind of the SDK's session service reaches the service, as on a device (Robolectric binds nothing by itself). */
fun bindMediaLibraryServiceAsOnDevice() {
    val app = RuntimeEnvironment.getApplication()
    val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, AmaliaMediaLibraryService::class.java.name)
    val service = Robolectric.buildService(AmaliaMediaLibraryService::class.java, bind).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))
}
