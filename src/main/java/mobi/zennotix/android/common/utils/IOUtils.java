/*
 * Closes a Closeable without throwing an IOException. A null argument does nothing, but runtime
 * exceptions from close still propagate.
 */
package mobi.zennotix.android.common.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {

    private IOUtils() {
    }

    /**
     * Closes quietly; null is allowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
