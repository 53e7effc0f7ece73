package mobi.zennotix.android.common.framework.content;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Base loader that reloads when its content uri or one of its local broadcast filters signals a change.
 */
public abstract class ITPLoader<T> extends AsyncTaskLoader<T> {
    private Uri uri;
    private ITPIntentMonitor intentMonitor;
    private ITPContentObserver contentObserver;

    /**
     * The last delivered result. It is redelivered on restart and released once replaced.
     */
    private T result;

    public ITPLoader(Context context) {
        super(context);
    }

    public ITPLoader(Context context, Uri uri) {
        super(context);
        this.uri = uri;
        this.contentObserver = new ITPContentObserver(this);

        // Registered at construction rather than at start, and removed only in onReset. With
        // false, only changes to this exact uri notify.
        getContext().getContentResolver().registerContentObserver(this.uri, false, contentObserver);
    }

    public ITPLoader(Context context, IntentFilter[] filters) {
        super(context);
        this.intentMonitor = new ITPIntentMonitor(this, filters);
    }

    @Override
    public void deliverResult(T data) {
        // A result arriving after reset is released.
        if (isReset() && (data != null)) {
            onReleaseResources(data);
        }

        // The old result is released only after the new one is handed out, so clients never
        // receive released data.
        T oldResult = result;
        result = data;

        // While stopped, the result is kept and delivered at the next start.
        if (isStarted()) {
            super.deliverResult(data);
        }

        if (oldResult != null && oldResult != data) {
            onReleaseResources(oldResult);
        }
    }

    /**
     * Starts an asynchronous load of the data. When the result is ready the callbacks
     * will be called on the UI thread. If a previous load has been completed and is still valid the
     * result may be passed to the callbacks immediately.
     * <p/>
     * Must be called from the UI thread
     */
    @Override
    protected void onStartLoading() {
        // The cached result is shown immediately, before any reload.
        if (result != null) {
            deliverResult(result);
        }
        // Reload if a change was flagged while stopped, or if nothing is cached. A load that
        // returns null therefore reloads on every start.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    /**
     * Must be called from the UI thread
     */
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped.
        onStopLoading();

        if (result != null) {
            onReleaseResources(result);
            result = null;
        }

        // Listeners are removed here. Since only the constructors register them, a reset loader no
        // longer reacts to changes.
        if (intentMonitor != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(intentMonitor);
            intentMonitor = null;
        }
        if (contentObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(contentObserver);
            uri = null;
            contentObserver = null;
        }
    }

    @Override
    public void onCanceled(T data) {
        super.onCanceled(data);

        // At this point we can release the resources associated with 'data'
        // if needed.
        onReleaseResources(data);
    }

    /**
     * Loads the data on a background thread.
     */
    @Override
    public abstract T loadInBackground();

    /**
     * Helper function to take care of releasing resources associated with an actively loaded data
     * set.
     */
    protected void onReleaseResources(T data) {
    }

    public interface ITPLoaderResult {
    }
}
