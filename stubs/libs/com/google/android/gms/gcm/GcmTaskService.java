// Stand-in for play-services-gcm's GcmTaskService (not served): runs the job GcmNetworkManager starts it for.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onRunTask(new TaskParams(intent == null ? null : intent.getStringExtra("tag")));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
