/*
 * Loads one piece of content through a content provider on a background thread, then on the main
 * thread either delivers it or tells the user why it failed. A result is written into the given
 * DPPView and attached to the target Intent as extras. The Intent is then started from the source
 * context, and the source view's spinner is dismissed half a second later. A null result puts the
 * view into its unavailable state and opens either a wrong-article dialog or a connectivity dialog
 * whose retry button schedules a fresh task for the same URL. A static lock is held while such a
 * dialog is open and released from its buttons.
 */
package be.pellatix.android.news.task;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.SplashActivity;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.IDPPContentProvider;
import be.pellatix.android.news.exceptions.InvalidArticleIdException;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.util.AsyncTaskUtil;
import be.pellatix.android.news.util.ConnectionUtil;
import be.pellatix.android.news.util.DialogUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.view.DPPView;
import be.pellatix.android.news.view.startpage.StartpageView;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Content must be Serializable because onPostExecute puts it into the target Intent with putExtra.
 */
public class DPPContentTask<Content extends Serializable> extends AsyncTask<DPPView<Content>, Void, Content> {
    /**
     * Shared by all instances: taken in onPostExecute before a dialog is shown and released by
     * unlockPopupInProgressLock from the dialog buttons. onPostExecute and the click listeners
     * both run on the main thread, so a second lock from that thread adds a hold instead of
     * waiting, and each unlock drops one hold.
     */
    private static final ReentrantLock popupInProgress = new ReentrantLock();
    private final IDPPContentProvider<Content> contentProvider;
    private final String contentUrl;
    /**
     * Context the next screen is started from; a SplashActivity is finished after launch and gets
     * a "close" button instead of "cancel".
     */
    private final Context from;
    /**
     * Screen to open once content has arrived; when null nothing is started and no extras are set.
     */
    private final Intent to;
    /**
     * View whose spinner is dismissed after a successful load or when the user leaves a dialog.
     */
    private final DPPView fromView;
    /**
     * When false, a failure that is not an invalid article id shows no dialog at all; the
     * five-argument constructor passes true.
     */
    private final boolean showDialogOnBadConnectivity;
    /**
     * Taken from the first execute argument in doInBackground; stays null if execute got no
     * arguments.
     */
    private DPPView<Content> dppView;
    /**
     * Set when the provider's SAXException wraps an InvalidArticleIdException; it makes
     * onPostExecute show the wrong-article dialog instead of a connectivity dialog.
     */
    private boolean invalidArticleId = false;

    public DPPContentTask(final IDPPContentProvider<Content> contentProvider, final String contentUrl, final Context from, final Intent to, final DPPView fromView,
            final boolean showDialogOnBadConnectivity) {
        super();
        this.contentProvider = contentProvider;
        this.contentUrl = contentUrl;
        this.from = from;
        this.to = to;
        this.fromView = fromView;
        this.showDialogOnBadConnectivity = showDialogOnBadConnectivity;
    }

    public DPPContentTask(final IDPPContentProvider<Content> contentProvider, final String contentUrl, final Context from, final Intent to, final DPPView fromView) {
        this(contentProvider, contentUrl, from, to, fromView, true);
    }

    @Override
    protected Content doInBackground(final DPPView<Content>... dppViews) {
        // Only the first view is used; any further arguments are ignored.
        if (dppViews != null && dppViews.length > 0) {
            dppView = dppViews[0];
        }
        Content content = null;
        try {
            // Cancellation is checked before and after the download; a cancelled task returns
            // null, and AsyncTask then calls onCancelled rather than onPostExecute.
            if (isCancelled()) {
                throw new TaskCancelledException();
            }
            // The provider receives this task so it can check isCancelled while it works.
            content = contentProvider.download(contentUrl, this);
            if (isCancelled()) {
                throw new TaskCancelledException();
            }
        } catch (final SAXException e) {
            // An unknown article arrives as an InvalidArticleIdException wrapped in a
            // SAXException; any other SAX error is treated as an XML problem.
            if (e.getException() instanceof InvalidArticleIdException) {
                invalidArticleId = true;
                LogUtil.e("DPPContentTask", "Invalid Article ID", e);
            } else {
                LogUtil.e("DPPContentTask", "XML Problem", e);
            }
        } catch (final ParserConfigurationException e) {
            LogUtil.e("DPPContentTask", "Parser Problem", e);
        } catch (final IOException e) {
            LogUtil.e("DPPContentTask", "Network Problem", e);
        } catch (final TaskCancelledException e) {
            LogUtil.e("DPPContentTask", "Task cancelled");
        }
        // Stays null on every caught failure; onPostExecute tells the invalid-id case apart only
        // through the invalidArticleId flag.
        return content;
    }

    @Override
    protected void onPostExecute(final Content content) {
        if (content != null) {
            setLastPageRefreshTimeIfNeeded();
            if (dppView != null) {
                dppView.setContentUrl(contentUrl);
                dppView.setContent(content);
            }
            if (to != null) {
                // The next screen reads the content and its URL back from the extras "content" and
                // "contentUrl".
                to.putExtra("content", content);
                to.putExtra("contentUrl", contentUrl);
            }
            if (from != null && to != null) {
                // An Activity starts the target for a result with request code 0; any other
                // context can only use startActivity.
                if (from instanceof Activity) {
                    ((Activity) from).startActivityForResult(to, 0);
                } else {
                    from.startActivity(to);
                }
                if (from instanceof SplashActivity) {
                    ((SplashActivity) from).finish();
                }
            }
            if (fromView != null) {
                // The Handler is created in onPostExecute, which runs on the main thread, so the
                // delayed dismissSpinner also runs there.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fromView.dismissSpinner();
                    }
                }, 500);
            }
        } else {
            if (dppView != null) {
                dppView.buildContentUnavailableView();
            }
            // An invalid article id takes precedence; the connectivity dialog is considered only
            // otherwise.
            if (invalidArticleId) {
                popupInProgress.lock(); // lock is opened again when user clicks
                                        // 'cancel'
                final Activity currentActivity = AppState.getInstance().getCurrentActivity();
                // When no activity is on screen, no dialog is built.
                if (currentActivity != null) {
                    // The dialog uses the activity currently on screen,
                    // which is not necessarily 'from'.
                    final AlertDialog wrongArticleDialog = DialogUtil.buildWrongArticleDialog(currentActivity, getFinishClickListener(from, fromView));

                    try {
                        wrongArticleDialog.show();
                    } catch (final WindowManager.BadTokenException e) {
                        // dialog could not be shown
                    }
                }
            } else if (showDialogOnBadConnectivity) {
                popupInProgress.lock(); // lock is opened again when user clicks
                                        // 'retry'
                final Activity currentActivity = AppState.getInstance().getCurrentActivity();
                if (currentActivity != null) {
                    try {
                        // The splash screen gets a "close" label because its finish listener ends
                        // that screen; other callers get "cancel".
                        final int cancelButtonStringId;
                        if (from instanceof SplashActivity) {
                            cancelButtonStringId = R.string.close;
                        } else {
                            cancelButtonStringId = R.string.cancel;
                        }
                        final DialogInterface.OnClickListener retryOnClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                retryContentTask();
                            }
                        };

                        // ConnectionUtil.isOnline separates having no network, which gets the
                        // bad-connection dialog, from a network that is up while the server can't
                        // be reached.
                        if (!ConnectionUtil.isOnline()) {
                            final AlertDialog badConnectionDialog = DialogUtil.buildBadConnectionDialog(currentActivity, cancelButtonStringId, retryOnClickListener, getFinishClickListener(from,
                                    fromView));

                            badConnectionDialog.show();
                        } else {
                            final AlertDialog unableToReachServerDialog = DialogUtil.buildServerNotReachableDialog(currentActivity, cancelButtonStringId, retryOnClickListener,
                                    getFinishClickListener(from, fromView));

                            unableToReachServerDialog.show();
                        }
                    } catch (final Throwable e) {
                        // If a dialog can't be built or shown, a SplashActivity on screen is
                        // flagged to retry loading the start page itself.
                        if (currentActivity instanceof SplashActivity) {
                            ((SplashActivity) currentActivity).setRetryGetStartPage(true);
                        }

                    }
                }
            }
        }
    }

    /**
     * Records the start-page refresh time only when the loaded view is a StartpageView or the task
     * was launched from the splash screen; other content leaves it unchanged.
     */
    private void setLastPageRefreshTimeIfNeeded() {
        final boolean userRequestedStartPageRefresh = dppView != null && dppView instanceof StartpageView;
        final boolean isFromSplash = from != null && from instanceof SplashActivity;
        if (userRequestedStartPageRefresh || isFromSplash) {
            AppState.getInstance().setLastStartPageRefreshTime(System.currentTimeMillis());
        }
    }

    /**
     * An AsyncTask runs only once, so retry builds a new task 2 s later. That task gets the same view
     * parameter and uses the default dialog setting.
     */
    private void retryContentTask() {
        // Cleared on this instance; the retried task starts with its own flag set to false.
        invalidArticleId = false;

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new DPPContentTask<Content>(contentProvider, contentUrl, from, to, fromView).execute(dppView);
            }
        }, 2000);
        // The lock is released at once, before the delayed task has even started.
        unlockPopupInProgressLock();
    }

    /**
     * The parameters shadow the fields of the same name; callers pass those fields.
     */
    private DialogInterface.OnClickListener getFinishClickListener(final Context from, final DPPView fromView) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                if (fromView != null) {
                    fromView.dismissSpinner();

                    // The splash screen is finished only when a fromView was given.
                    if (from instanceof SplashActivity) {
                        ((SplashActivity) from).finish();
                    }
                }
                // Runs whether or not fromView is present, so every button click releases one
                // hold.
                unlockPopupInProgressLock();
            }
        };
    }

    /**
     * Calling unlock with no hold would throw IllegalMonitorStateException, so it is skipped when
     * the lock is free.
     */
    private void unlockPopupInProgressLock() {
        if (popupInProgress.isLocked()) {
            popupInProgress.unlock();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void executeToPool(final DPPView<Content>... parameters) {
        // On API 11 and later the task runs on the executor from AsyncTaskUtil; older platforms
        // only offer execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(AsyncTaskUtil.getExecutor(), parameters);
        } else {
            execute(parameters);
        }
    }

}
