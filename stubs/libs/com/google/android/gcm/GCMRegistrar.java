// Stand-in for the old GCM client library (gcm.jar, com.google.android.gcm), not served: no device
// registration exists here, so the registration id stays empty and register only records the sender.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }

    public static void register(Context context, String... senderIds) {
    }
}
