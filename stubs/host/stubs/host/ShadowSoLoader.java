// Stand-in for the device's native libraries under Robolectric: React Native's .so files are Android builds that
// can't load on the JVM, so loading one does nothing here.
package stubs.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {}

    @Implementation
    protected static boolean loadLibrary(String shortName) {
        return true;
    }
}
