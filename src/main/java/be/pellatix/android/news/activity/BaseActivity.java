/*
 * Adds shared behaviour for data screens. On create and resume it loads AppConfig and registers
 * itself as AppState's current activity; on resume it also records the screen size, starts
 * tracking and re-enables touch. The static wasClosed flag is set on pause when another app's
 * activity is on top. A return more than half an hour after AppState's last start time then
 * reopens SplashActivity. Tasks registered with addTask are cancelled on destroy, and helpers show
 * a loading layout, its error state or an alert dialog.
 */
package be.pellatix.android.news.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.util.AsyncTaskUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends BaseActionBarActivity {

    public static final String SHOW_ERROR_DIALOG_EVENT = "showErrorDialogEvent";
    public static final String ALERT_MESSAGE_ID = "alertMessageId";
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long HALF_HOUR_IN_MS = 30 * 60 * 1000;
    /**
     * Static, so it is shared by every instance; BaseListActivity writes it as well.
     */
    protected static boolean wasClosed = false;

    /**
     * Shows an alert for the string resource id in ALERT_MESSAGE_ID, or 0 when the extra is
     * absent.
     */
    protected final BroadcastReceiver showErrorDialogMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.showAlert(BaseActivity.this, intent.getIntExtra(ALERT_MESSAGE_ID, 0));
        }
    };

    /**
     * Tasks pile up here and every one is passed to AsyncTaskUtil.cancel in onDestroy.
     */
    private final List<AsyncTask> tasksToCancel = new ArrayList<AsyncTask>();
    private boolean mTouchDisabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConfig.loadData(this);

        AppState.getInstance().setCurrentActivity(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();

        AppState.getInstance().setCurrentActivity(this);
        //screen size
        Display display = getWindowManager().getDefaultDisplay();
        AppConfig.screenWidth = display.getWidth();
        AppConfig.screenHeight = display.getHeight();

        AppConfig.loadData(this);
        AppState.getInstance().startTracking(this);

        // For example, a last start 40 minutes ago gives 2,400,000 ms, which is over the limit, so
        // after a trip to the background the splash opens; at 20 minutes it does not.
        long millisPassedSinceLastStartTime = System.currentTimeMillis() - AppState.getInstance().getLastStartTime();
        if(wasClosed && millisPassedSinceLastStartTime > HALF_HOUR_IN_MS) {
            //Show splash screen
            loadSplashActivity(this);
        }

        setTouchDisabled(false);
    }

    @SuppressWarnings("deprecation")
    private void loadSplashActivity(Activity currentActivity) {
        // The splash screen never relaunches itself, and CLEAR_TOP removes activities above an
        // existing splash instance.
        if(!(currentActivity instanceof SplashActivity)) {
            Intent intent = new Intent(currentActivity, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasClosed = isApplicationSentToBackground(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        for(AsyncTask task : tasksToCancel) {
            AsyncTaskUtil.cancel(task);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While disabled, it returns false without dispatching, so no view receives the touch
        // until onResume re-enables it.
        return !mTouchDisabled && super.dispatchTouchEvent(ev);
    }

    public void addTask(AsyncTask task) {
        tasksToCancel.add(task);
    }

    private static void showAlert(Activity activity, int errorMessageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(errorMessageId).setPositiveButton("Ok", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    @SuppressWarnings("deprecation")
    protected static boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean sentToBackground = false;
        // Checks only the top running task: the app counts as sent to background when that task's
        // top activity belongs to another package.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if(!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if(!topActivity.getPackageName().equals(context.getPackageName())) {
                sentToBackground = true;
            }
        }
        return sentToBackground;
    }

    public void setTouchDisabled(boolean touchDisabled) {
        mTouchDisabled = touchDisabled;
    }

    public void showLoadingView() {
        addContentLayout(R.layout.loading_view);
    }

    /**
     * Either view may be absent when the loading layout isn't showing, and then that view is left
     * untouched.
     */
    public void showLoadingErrorMessage() {
        ProgressBar spinner = (ProgressBar) findViewById(R.id.loadingSpinner);
        TextView errorMessage = (TextView) findViewById(R.id.loadingErrorMessage);

        if(spinner != null) {
            spinner.setVisibility(View.GONE);
        }

        if(errorMessage != null) {
            errorMessage.setVisibility(View.VISIBLE);
        }
    }
}
