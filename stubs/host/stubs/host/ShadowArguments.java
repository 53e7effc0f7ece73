// Stand-in for React Native's native bridge maps and arrays under Robolectric: WritableNativeMap and
// WritableNativeArray live in an Android .so that can't load on the JVM, so new bridge values are the
// library's own Java-only map and array.
package stubs.host;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Arguments.class)
public class ShadowArguments {
    @Implementation
    protected static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    @Implementation
    protected static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
