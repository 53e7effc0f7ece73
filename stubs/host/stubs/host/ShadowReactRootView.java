// Stand-in for React Native's JS engine under Robolectric: no JS bundle runs on the JVM, so a root view only keeps
// the name and the launch options of the JS app it was asked to start. The first start gives the instance its
// context at once, as the engine does once loaded (the instance then hands it the host's lifecycle); it has no JS, so
// no JS back handler takes a back press: it goes to the host's default, as with a JS app that handles none.
package stubs.host;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

@Implements(ReactRootView.class)
public class ShadowReactRootView extends ShadowViewGroup {
    public String moduleName;
    public Bundle launchOptions;

    @Implementation
    protected void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle launchOptions) {
        this.moduleName = moduleName;
        this.launchOptions = launchOptions;
        if (!manager.hasStartedCreatingInitialContext()) {
            ReflectionHelpers.setField(manager, "mHasStartedCreatingInitialContext", true);
            ReflectionHelpers.setField(manager, "mCurrentReactContext", new JvmReactContext(ReflectionHelpers.getField(manager, "mApplicationContext"), manager));
            ReflectionHelpers.callInstanceMethod(manager, "moveReactContextToCurrentLifecycleState");
        }
    }

    @Implementation
    protected void unmountReactApplication() {
        moduleName = null;
    }

    /** The instance's context without a JS engine. */
    private static final class JvmReactContext extends BridgeReactContext {
        private final DeviceEventManagerModule events;

        JvmReactContext(Context context, ReactInstanceManager manager) {
            super(context);
            DefaultHardwareBackBtnHandler hostDefault = () -> ReflectionHelpers.callInstanceMethod(manager, "invokeDefaultOnBackPressed");
            events = new DeviceEventManagerModule(this, hostDefault) {
                @Override
                public void emitHardwareBackPressed() {
                    hostDefault.invokeDefaultOnBackPressed();
                }
            };
        }

        @Override
        public <T extends NativeModule> T getNativeModule(Class<T> type) {
            return type == DeviceEventManagerModule.class ? type.cast(events) : super.getNativeModule(type);
        }
    }
}
