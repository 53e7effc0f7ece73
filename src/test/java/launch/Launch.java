package launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Starts a program under Robolectric, prints what its first screen shows and writes target/screen.png.
 * Run from the README: mvn -B -o test -Dtest=Launch [-Dlaunch.open=URI|ACTIVITY] [-Dlaunch.app=APPLICATION]
 */
@RunWith(Launch.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /** Takes the Application class from -Dlaunch.app, so the older programs start through their own. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws InitializationError { super(test); }

        @Override
        protected Config buildGlobalConfig() {
            Config config = super.buildGlobalConfig();
            String app = System.getProperty("launch.app", "");
            if (app.isEmpty()) return config;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Application> type = (Class<? extends android.app.Application>) Class.forName(app);
                return new Config.Builder(config).setApplication(type).build();
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(app, e);
            }
        }
    }

    /** The back ends' stand-ins in stubs/server, started on this machine before the program. */
    private static final String[] SERVERS = {
        "stubs.server.amaliafoundation.AmaliaFoundationServer", "stubs.server.appshell.AppShellServer",
        "stubs.server.ads.AdsServer", "stubs.server.login.LoginServer", "stubs.server.oldestapp.OldestAppServer",
        "stubs.server.video.VideoServer",
        "stubs.server.videodest.VideoDestServer",
        "stubs.server.podcastdest.PodcastDestServer", "stubs.server.content.ContentServer",
    };

    @Test
    public void launch() throws Exception {
        for (String server : SERVERS) Class.forName(server).getMethod("start").invoke(null);
        // the modern app reads its back ends' addresses from these settings
        String shell = (String) Class.forName("stubs.server.appshell.AppShellServer").getMethod("start").invoke(null);
        String login = (String) Class.forName("stubs.server.login.LoginServer").getMethod("start").invoke(null);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit().putString("config_base_url", shell)
                .putString("push_base_url", shell).putString("login_base_url", login + "oidc")
                .putString("content_base_url", (String) Class.forName("stubs.server.content.ContentServer").getMethod("start").invoke(null)).commit();
        // the SDKs read theirs from these
        String amalia = (String) Class.forName("stubs.server.amaliafoundation.AmaliaFoundationServer").getMethod("start").invoke(null);
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_endpoints", 0).edit().putString("tms_base_url", login + "tms")
                .putString("mcdpg_network_mc_world_url", amalia).commit();
        // the older app reads its back end's address from this setting
        System.setProperty("hln.base.url", (String) Class.forName("stubs.server.olderapp.OlderAppServer").getMethod("start").invoke(null));
        // the games' id resolver reads its back end's address from this setting
        System.setProperty("games.base.url", (String) Class.forName("stubs.server.games.GamesServer").getMethod("start").invoke(null));
        String open = System.getProperty("launch.open", "");
        Intent intent;
        if (open.contains(":")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(open)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else if (!open.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(open));
        } else {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity activity = controller.get();
        System.out.println("== " + activity.getClass().getName() + " shows:");
        for (String text : Screen.texts(activity)) System.out.println("  " + text);
        System.out.println("== picture: " + Screen.picture(activity, new File("target/screen.png")).getAbsolutePath());
    }
}
