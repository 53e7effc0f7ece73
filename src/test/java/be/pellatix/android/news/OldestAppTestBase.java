package be.pellatix.android.news;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.oldestapp.OldestAppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the back-end stand-in and waits for the app's background work. */
public abstract class OldestAppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        OldestAppServer.start();
    }

    /** The shared manifest has no versionName (AppConfig reads the app version from it) nor the play-services meta-data. */
    @Before
    public void setVersion() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        info.versionName = "3.1";
        // the ads library needs the manifest's play-services version meta-data (see the report)
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        if (info.applicationInfo.metaData == null) info.applicationInfo.metaData = new android.os.Bundle();
        info.applicationInfo.metaData.putInt("com.google.android.gms.version",
                res.getInteger(res.getIdentifier("google_play_services_version", "integer", pkg)));
    }

    /** The app keeps these in statics, which outlive a test in the same sandbox. */
    @After
    public void resetAppStatics() {
        be.pellatix.android.news.data.AppConfig.setPushedArticleId(null);
        be.pellatix.android.news.app.AppState.getInstance().setGuestFavoriteSite(null);
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        boolean done = false;
        for (int i = 0; i < 200 && !(done = condition.getAsBoolean()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done);
    }

    protected static Intent awaitStarted(Activity activity) throws InterruptedException {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
