/*
 * Checks whether the user may perform a sign-on gated action by running a BaseSsoTask against a
 * validation or action URL, then reports to an SsoActionReceiver. When the backend asks for login,
 * it registers its SsoReceiver and opens AuthenticationActivity; the resulting broadcast
 * unregisters it and either repeats the same request or cancels. The URL and HTTP method kept on
 * the instance are what a retry sends, so they must be set before executeTask runs.
 */
package be.pellatix.android.news.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.AuthenticationActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.sso.SsoAction;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.receiver.LocalReceiver;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.receiver.SsoHandler;
import be.pellatix.android.news.receiver.SsoReceiver;
import be.pellatix.android.news.receiver.SsoValidationReceiver;
import be.pellatix.android.news.task.sso.BaseSsoTask;
import be.pellatix.android.news.task.sso.SsoRefreshTask;
import be.pellatix.android.news.task.sso.SsoUserDataTask;
import be.pellatix.android.news.util.AsyncTaskUtil;
import be.pellatix.android.news.util.PreferencesUtil;

public class AuthenticationService
        implements SsoValidationReceiver, DataDownloadedReceiver<Boolean>, SsoHandler {
    
    private String actionUrl;
    /**
     * Registered in validationNeedsAction and unregistered in loginFlowDone.
     */
    private final LocalReceiver[] receivers = {new SsoReceiver(this)};
    /**
     * GET unless performAction sets another method; validateRights keeps whatever is already set.
     */
    private HttpMethod httpMethod = HttpMethod.GET;
    private final SsoActionReceiver ssoActionReceiver;
    private final Context context;

    public AuthenticationService(SsoActionReceiver ssoActionReceiver, Context context) {
        this.ssoActionReceiver = ssoActionReceiver;
        this.context = context;
        LocalReceiver.unregister(context, receivers);
    }

    /**
     * Validates the user's rights for the given action. When validated, {@code doSsoAction} is
     * called on the receiver; when the user still needs to log in, the login flow is started.
     *  
     * @param ssoActionReceiver
     *            the action to be performed if the user has access rights.
     * @param context
     * @param ssoAction
     * @param validationTask
     *            {@code null} if no {@code AsyncTask} exists for determining if user has rights.
     *            Otherwise, to prevent a second validation, a running or pending task is
     *            returned as is.
     */
    public static AsyncTask startValidateRights(SsoActionReceiver ssoActionReceiver,
            Context context, SsoAction ssoAction, AsyncTask validationTask) {
        // && binds tighter than ||, so a null task short-circuits before getStatus; e.g. a
        // FINISHED task gives a new validation, while a RUNNING or PENDING one is returned
        // unchanged.
        return validationTask == null || validationTask.getStatus() != AsyncTask.Status.RUNNING
                && validationTask.getStatus() != AsyncTask.Status.PENDING
                ? new AuthenticationService(ssoActionReceiver, context).validateRights(ssoAction)
                : validationTask;
    }

    public AsyncTask validateRights(SsoAction ssoAction) {
        // Kept on the instance so a successful login can resend the same request.
        actionUrl = BackendV2Settings.ssoValidationUrl(ssoAction, context);
        return executeTask();
    }

    public AsyncTask performAction(String actionUrl, HttpMethod httpMethod) {
        this.actionUrl = actionUrl;
        this.httpMethod = httpMethod;
        return executeTask();
    }

    private AsyncTask executeTask() {
        // A new task on each call, because an AsyncTask can execute only once.
        return new BaseSsoTask<Boolean>(httpMethod, this, context).execute(actionUrl);
    }

    @Override
    public void validationSuccess(boolean isPaidArticle) {
        ssoActionReceiver.doSsoAction(isPaidArticle);
    }
    
    @Override
    public void validationNeedsAction(String url) {
        // Registered before the activity starts so the broadcast sent when login ends reaches this
        // service.
        LocalReceiver.register(context, receivers);
        AuthenticationActivity.start(context, url, AuthenticationActivity.REQUEST_CODE_AUTHENTICATE);
    }
    
    @Override
    public void refreshToken() {
        new SsoRefreshTask(this, context, null).execute();
    }
    
    @Override
    public void validationFailed() {
        // AlertDialog needs a context that can show windows, such as an activity; the OK button
        // cancels the action.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.ssoError)
                .setPositiveButton(R.string.dialogOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ssoActionReceiver.cancelSsoAction();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    @Override
    public void dataDownloaded(Boolean hasRights, View bannerView) {
        if (hasRights) {
            // A true result takes the same path as a success callback, with false as the flag.
            validationSuccess(false);
        } else {
            validationFailed();
        }
    }
    
    @Override
    public void loginFlowDone(boolean success) {
        // Unregistering first means one login flow is handled only once.
        LocalReceiver.unregister(context, receivers);
        if (success) {
            executeTask();
        } else {
            ssoActionReceiver.cancelSsoAction();
            // After a failed or cancelled login with an access token still stored, user data is
            // fetched again.
            if (PreferencesUtil.getAccessToken(context) != null) {
                AsyncTaskUtil.execute(new SsoUserDataTask(null, context), new String[0]);
            }
        }
    }

    @Override
    public void actionDone() {
    }
}
