/*
 * Base for match panels that load lazily: making the view visible starts a download if no data is
 * held and none is in flight, with a centered spinner shown meanwhile. The subclass supplies the
 * task, and its result callback must call onDataDownloadComplete, which replaces all children with
 * either the subclass UI or an empty message. Detaching cancels the task and clears the loading
 * flag, so a later visible call can start again.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.task.BaseDownloadTask;
import be.pellatix.android.news.util.AsyncTaskUtil;

public abstract class FootballLiveBaseView<T> extends LinearLayout {

    private enum EmptyReason {
        REASON_NETWORK,
        REASON_GENERAL;
    }

    private ProgressBar mProgressSpinner;
    private final long mEventId;
    private boolean mHasData;
    private BaseDownloadTask mTask;
    private boolean mLoadingData;

    public FootballLiveBaseView(Context context, long eventId) {
        super(context);
        mEventId = eventId;
        setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Loading is triggered only through this override; a view that never receives
            // setVisibility(VISIBLE) stays empty.
            if (!mHasData && !mLoadingData) {
                loadData();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AsyncTaskUtil.cancel(mTask);
        mTask = null;
        // Clearing the flag lets a re-attached view load again when it is shown.
        mLoadingData = false;
    }

    private void loadData() {

        showSpinner();
        this.mLoadingData = true;
        // mHasData is cleared before the task runs so only the completion step decides it.
        mHasData = false;
        mTask = getTask();
        AsyncTaskUtil.execute(mTask);
    }

    protected abstract BaseDownloadTask getTask();

    protected abstract boolean isDataEmpty(T data);

    protected abstract void updateUI(T data);

    protected abstract int getEmptyViewErrorText();

    protected long getEventId() {
        return mEventId;
    }

    protected void onDataDownloadComplete(T data) {
        hideSpinner();
        mLoadingData = false;
        // Removes any earlier content so each completion starts from an empty layout.
        removeAllViews();
        if (isDataEmpty(data)) {
            // Empty but non-null data, such as an empty list, still counts as held and blocks
            // reloading; a null result leaves the flag false so the next visible call retries.
            mHasData = data != null;
            // The message depends on the task's network flag; a task cleared by detaching falls
            // back to the general message.
            if (mTask != null && mTask.isNetworkError()) {
                showEmptyView(EmptyReason.REASON_NETWORK);
            } else {
                showEmptyView(EmptyReason.REASON_GENERAL);
            }
        } else {
            mHasData = true;
            updateUI(data);
        }
    }

    private void hideSpinner() {
        if (mProgressSpinner != null) {
            this.removeView(mProgressSpinner);
            mProgressSpinner = null;
        }
        setGravity(Gravity.TOP);
    }

    private void showSpinner() {
        this.removeAllViews();
        mProgressSpinner = new ProgressBar(getContext());
        mProgressSpinner.setIndeterminate(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.CENTER);
        addView(mProgressSpinner, params);
    }

    private void showEmptyView(EmptyReason reason) {
        setGravity(Gravity.CENTER);
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setSingleLine(false);
        switch (reason) {
            case REASON_GENERAL:
                textView.setText(getEmptyViewErrorText());
                break;
            case REASON_NETWORK:
                textView.setText(R.string.page_loading_error_pull_refresh);
                break;
        }
        addView(textView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
