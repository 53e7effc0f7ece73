/*
 * Builds AlertDialogs for connection failures, an invalid article and yes/no confirmations. The
 * two connection dialogs differ only in their message and both go through buildRetryDialog, which
 * makes them non-cancelable: the back key does not close them, so the user must pick retry or the
 * caller-supplied cancel button. Each method returns a dialog that is not yet shown, so callers
 * must call show() themselves.
 */
package be.pellatix.android.news.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import be.pellatix.android.news.R;

public class DialogUtil {

    public static AlertDialog buildBadConnectionDialog(final Context context,
                                                       final int cancelButtonStringId,
                                                       final DialogInterface.OnClickListener retryOnClickListener,
                                                       final DialogInterface.OnClickListener cancelOnClickListener) {
        // cancelButtonStringId is a string resource id used as the negative button label; the
        // retry button label always comes from R.string.again.
        return buildRetryDialog(context, R.string.badconnection, cancelButtonStringId,
                retryOnClickListener, cancelOnClickListener);
    }

    public static AlertDialog buildServerNotReachableDialog(final Context context,
                                                            final int cancelButtonStringId,
                                                            final DialogInterface.OnClickListener retryOnClickListener,
                                                            final DialogInterface.OnClickListener cancelOnClickListener) {
        return buildRetryDialog(context, R.string.unable_to_connect_to_backend, cancelButtonStringId,
                retryOnClickListener, cancelOnClickListener);
    }

    private static AlertDialog buildRetryDialog(final Context context,
                                                final int messageStringId,
                                                final int cancelButtonStringId,
                                                final DialogInterface.OnClickListener retryOnClickListener,
                                                final DialogInterface.OnClickListener cancelOnClickListener) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // The message is set by resource id, so messageStringId must be a valid string resource.
        alertDialogBuilder.setMessage(messageStringId);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(cancelButtonStringId, cancelOnClickListener);
        // The retry listener is attached to the positive button; with a null listener the button
        // still appears and a click only dismisses the dialog.
        setTryAgainButton(alertDialogBuilder, context, retryOnClickListener);
        return alertDialogBuilder.create();
    }

    public static AlertDialog buildWrongArticleDialog(final Context context,
                                                       final DialogInterface.OnClickListener okOnClickListener) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(R.string.wrong_article_id);
        // The dialog is not cancelable, so the OK button and its listener are the only way out of
        // it.
        alertDialogBuilder.setCancelable(false);
        setOkButton(alertDialogBuilder, okOnClickListener);
        return alertDialogBuilder.create();
    }

    private static void setTryAgainButton(final AlertDialog.Builder alertDialogBuilder,
                                          final Context context,
                                          final DialogInterface.OnClickListener retryOnClickListener) {
        final String buttonName = context.getString(R.string.again);
        alertDialogBuilder.setPositiveButton(buttonName, retryOnClickListener);
    }

    private static void setOkButton(final AlertDialog.Builder alertDialogBuilder,
                                          final DialogInterface.OnClickListener finishOnClickListener) {
        // The label is the literal "OK", not a string resource, so it does not follow the app's
        // translations.
        alertDialogBuilder.setPositiveButton("OK", finishOnClickListener);
    }

    public static AlertDialog confirmSomethingDialog(final Context context, String message, final DialogInterface.OnClickListener confirmClickListener) {
        // Uses a cancelable dialog by default.
        return confirmSomethingDialog(context, message, confirmClickListener, true);
    }

    public static AlertDialog confirmSomethingDialog(final Context context, String message, final DialogInterface.OnClickListener confirmClickListener, final boolean cancelable) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Resources res = context.getResources();
        builder.setMessage(message);
        builder.setPositiveButton(res.getString(R.string.yes), confirmClickListener);
        // The No button has no listener, so clicking it only dismisses the dialog.
        builder.setNegativeButton(res.getString(R.string.no), null);
        // When cancelable is true, the back key also dismisses the dialog without calling
        // confirmClickListener.
        builder.setCancelable(cancelable);
        return builder.create();
    }
}
