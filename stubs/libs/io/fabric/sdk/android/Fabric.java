// Stand-in for Fabric (io.fabric.sdk.android), not served: keeps the kits it is given; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) singleton = new Fabric(Arrays.asList(kits));
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }
}
