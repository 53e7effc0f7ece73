// Stand-in for play-services-gcm's GcmNetworkManager (not served): keeps the scheduled jobs, one per tag (a later one
// replaces it); nothing runs them on its own.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;

    private static GcmNetworkManager instance;

    private final Map<String, Task> scheduled = new LinkedHashMap<>();

    public static GcmNetworkManager getInstance(Context context) {
        if (instance == null) instance = new GcmNetworkManager();
        return instance;
    }

    public void schedule(Task task) {
        scheduled.put(task.getTag(), task);
    }

    public Map<String, Task> getScheduled() {
        return scheduled;
    }
}
