// Stand-in for play-services-gcm's GcmNetworkManager (not served): keeps the scheduled jobs, one per tag (a later one
// replaces it), and starts a one-off job's service (with the job's tag, as GcmTaskService reads it) when its window
// opens.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;

    private static final Map<String, Task> scheduled = new LinkedHashMap<>();
    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context);
    }

    public void schedule(Task task) {
        scheduled.put(task.getTag(), task);
        if (task instanceof OneoffTask) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (scheduled.remove(task.getTag(), task)) {
                    context.startService(new Intent().setClassName(context, task.getServiceName()).putExtra("tag", task.getTag()));
                }
            }, ((OneoffTask) task).getWindowStart() * 1000);
        }
    }

    public Map<String, Task> getScheduled() {
        return scheduled;
    }
}
