// Stand-in for the Gemius audience SDK's AudienceEvent (not served): an audience event that is built but sent nowhere.
package com.gemius.sdk.audience;

import android.content.Context;

public class AudienceEvent {

    public AudienceEvent(Context context) {
    }
}
