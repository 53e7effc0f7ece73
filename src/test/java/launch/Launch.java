/*
 * Runs one program under Robolectric with its own runner and test environment. The runner can swap
 * in another Application class from launch.app, and the environment's instrumentation prepares the
 * back ends before Application.onCreate. The single test builds the activity that launch.open
 * names or reaches, or else the launcher's activity. It lets the main looper run for two seconds
 * and then hands the activity to Screen for its texts and picture. System properties carry every
 * choice, and an empty value means the default.
 */
package launch;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import stubs.server.Backends;
import stubs.server.oldestapp.OldestAppServer;

/**
 * Starts a program under Robolectric, prints what its first screen shows and writes target/screen.png.
 * Run from the README: mvn -B -o test -Dtest=Launch [-Dlaunch.open=URI|ACTIVITY] [-Dlaunch.app=APPLICATION]
 */
@RunWith(Launch.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /** Takes the Application class from -Dlaunch.app, so the older programs start through their own. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws InitializationError {
            // Binds the test environment spec to Launch.Environment, so Robolectric builds that
            // environment and its instrumentation for the run.
            super(test, defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec.class, new AndroidSandbox.TestEnvironmentSpec(Environment.class)).build());
        }

        @Override
        protected Config buildGlobalConfig() {
            Config config = super.buildGlobalConfig();
            String app = System.getProperty("launch.app", "");
            // With no launch.app, the default configuration and the program's own Application are
            // used.
            if (app.isEmpty()) return config;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Application> type = (Class<? extends android.app.Application>) Class.forName(app);
                return new Config.Builder(config).setApplication(type).build();
            } catch (ClassNotFoundException e) {
                // A class name that does not load stops the run here, with the name as the
                // message.
                throw new IllegalArgumentException(app, e);
            }
        }
    }

    /** Starts the back ends' stand-ins and points every program at them (stubs.server.Backends) before its Application's onCreate. */
    public static class Environment extends AndroidTestEnvironment {
        @Inject
        public Environment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk, ShadowProvider[] shadowProviders,
                TestEnvironmentLifecyclePlugin[] plugins) {
            super(runtimeSdk, compileSdk, shadowProviders, plugins);
        }

        @Override
        protected Instrumentation pickInstrumentation() {
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application application) {
                    try {
                        // Runs before super.callApplicationOnCreate, so the addresses are in place
                        // when the Application's onCreate runs; checked exceptions are rethrown
                        // unchecked because this override cannot declare them.
                        Backends.point(application);
                        // another program: the oldest app's string resources name its stand-in's fixed address
                        if (!System.getProperty("launch.app", "").isEmpty()) OldestAppServer.start();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    super.callApplicationOnCreate(application);
                }
            };
        }
    }

    @Test
    public void launch() throws Exception {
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
        // Resolving through the package manager turns each of the three kinds of intent into the
        // concrete activity class to build.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Advances the looper's clock by two seconds so that posted and delayed start-up work runs
        // before the screen is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity activity = controller.get();
        System.out.println("== " + activity.getClass().getName() + " shows:");
        for (String text : Screen.texts(activity)) System.out.println("  " + text);
        System.out.println("== picture: " + Screen.picture(activity, new File("target/screen.png")).getAbsolutePath());
    }
}
