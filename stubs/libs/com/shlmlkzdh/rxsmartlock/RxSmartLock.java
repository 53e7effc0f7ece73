// Stand-in for the RxSmartLock library (com.shlmlkzdh:rxsmartlock), not served: hands out the Smart Lock client.
package com.shlmlkzdh.rxsmartlock;

import android.content.Context;

public final class RxSmartLock {

    private RxSmartLock() {
    }

    public static SmartLockClient with(Context context) {
        return new SmartLockClient(context);
    }
}
