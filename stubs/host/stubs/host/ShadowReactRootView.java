// Stand-in for React Native's JS engine under Robolectric: no JS bundle runs on the JVM, so a root view only keeps
// the name and the launch options of the JS app it was asked to start.
package stubs.host;

import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(ReactRootView.class)
public class ShadowReactRootView extends ShadowViewGroup {
    public String moduleName;
    public Bundle launchOptions;

    @Implementation
    protected void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle launchOptions) {
        this.moduleName = moduleName;
        this.launchOptions = launchOptions;
    }

    @Implementation
    protected void unmountReactApplication() {
        moduleName = null;
    }
}
