package mobi.zennotix.android.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import mobi.zennotix.android.common.utils.interfaces.OnConfirmDialogDismissedListener;

/**
 * Static utility methods pertaining to dialog use.
 */
public final class DialogUtils
{
    /** Private constructor */
    private DialogUtils()
    {

    }

    /**
     * Dialogs are closed from last to first. Only dialogs that are showing are dismissed and set
     * to null. When the caller passes an array instead of separate arguments, the caller's own
     * array entries become null. Dialogs that are not showing keep their slots.
     */
    public static void close(final Dialog... dialogs)
    {
        for (int i = dialogs.length - 1; i >= 0; i--)
        {
            if (dialogs[i] != null && dialogs[i].isShowing())
            {
                dialogs[i].dismiss();
                dialogs[i] = null;
            }
        }
    }

    /**
     * Creates a confirmation AlertDialog.
     * 
     * @param context The dialog context, used to create the dialog
     * @param titleResId The title string resource ID
     * @param messageResId The dialog message string resource ID
     * @param icon The dialog icon resource id
     * @param positiveButtonText The string resource ID for the text to use in the positive button
     * @param negativeButtonText The string resource ID for the text to use in the negative button
     * @param listener The listener that will receive the callbacks for <code>onConfirm</code>
     *            and <code>onCancel</code>
     * @return A confirm AlertDialog
     */
    public static AlertDialog createConfirmDialog(final Context context,
                                                  @StringRes final int titleResId,
                                                  @StringRes final int messageResId,
                                                  @DrawableRes final int icon,
                                                  @StringRes final int positiveButtonText,
                                                  @StringRes final int negativeButtonText,
                                                  final OnConfirmDialogDismissedListener listener)
    {
        // A resource id of 0 means no title or no message and is passed on as null, so getString
        // is never called with 0.
        return createConfirmDialog(context, titleResId != 0 ? context.getString(titleResId) : null,
                (messageResId != 0 ? context.getString(messageResId) : null), icon, positiveButtonText, negativeButtonText,
                listener);
    }

    /**
     * Creates a confirmation AlertDialog.
     * 
     * @param context The dialog context, used to create the dialog
     * @param title The dialog title
     * @param message The dialog message
     * @param icon The dialog icon resource id
     * @param positiveButtonText The string resource ID for the text to use in the positive button
     * @param negativeButtonText The string resource ID for the text to use in the negative button
     * @param listener The listener that will receive the callbacks for <code>onConfirm</code>
     *            and <code>onCancel</code>
     * @return A confirm AlertDialog
     */
    public static AlertDialog createConfirmDialog(final Context context,
                                                  final String title,
                                                  final String message,
                                                  @DrawableRes final int icon,
                                                  @StringRes final int positiveButtonText,
                                                  @StringRes final int negativeButtonText,
                                                  final OnConfirmDialogDismissedListener listener)
    {
        // A null listener is replaced by a default OnConfirmDialogDismissedListener. The button
        // callbacks below can then call it without null checks.
        final OnConfirmDialogDismissedListener finalListener = listener == null ? new OnConfirmDialogDismissedListener()
                : listener;

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        builder.setMessage(message);
        builder.setTitle(title);
        // isCancelable drives both back-key cancelling and the outside-touch setting below, so the
        // two always agree.
        builder.setCancelable(finalListener.isCancelable());
        // Only the buttons reach the listener. Closing by back key or outside touch does not call
        // onCancel here.
        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(final DialogInterface dialog, final int id)
            {
                finalListener.onCancel(dialog);
            }
        });
        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(final DialogInterface dialog, final int id)
            {
                finalListener.onConfirm(dialog);
            }
        });

        final AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(finalListener.isCancelable());

        return alert;
    }

    /**
     * Shows a confirmation AlertDialog
     */
    public static AlertDialog showConfirmDialog(final Activity context,
                                                final String title,
                                                final String message,
                                                @DrawableRes final int icon,
                                                @StringRes final int positiveButtonText,
                                                @StringRes final int negativeButtonText,
                                                final OnConfirmDialogDismissedListener listener)
    {
        final AlertDialog dialog = createConfirmDialog(context, title, message, icon, positiveButtonText,
                negativeButtonText, listener);
        // The dialog is always created and returned, but it is shown only while the activity is
        // not finishing. Showing a window for a finishing activity can fail. Callers must expect a
        // dialog that may never have been shown.
        if (!context.isFinishing())
        {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Shows a confirmation AlertDialog.
     * 
     * @param context The activity context, used to get the strings
     * @param titleResId The title string resource ID
     * @param messageResId The dialog message string resource ID
     * @param icon The dialog icon resource id
     * @param positiveButtonText The string resource ID for the text to use in the positive button
     * @param negativeButtonText The string resource ID for the text to use in the negative button
     * @param listener The listener that will receive the callbacks for <code>onConfirm</code>
     *            and <code>onCancel</code>
     * @return A confirm AlertDialog
     */
    public static AlertDialog showConfirmDialog(final Activity context,
                                                @StringRes final int titleResId,
                                                @StringRes final int messageResId,
                                                @DrawableRes final int icon,
                                                @StringRes final int positiveButtonText,
                                                @StringRes final int negativeButtonText,
                                                final OnConfirmDialogDismissedListener listener)
    {
        // A resource id of 0 becomes a null title or null message, as in createConfirmDialog.
        return showConfirmDialog(context, (titleResId != 0 ? context.getString(titleResId) : null),
                (messageResId != 0 ? context.getString(messageResId) : null), icon, positiveButtonText, negativeButtonText,
                listener);
    }

    /**
     * Creates a AlertDialog.
     * 
     * @param context The dialog context, used to create the dialog
     * @param titleResourceId The title string resource ID
     * @param messageResourceId The dialog message string resource ID
     * @param icon The dialog icon resource id
     * @param neutralButtonText The string resource ID for the text to use in the neutral button
     * @return A AlertDialog
     */
    public static AlertDialog createAlertDialog(final Context context,
                                                @StringRes final int titleResourceId,
                                                @StringRes final int messageResourceId,
                                                @DrawableRes final int icon,
                                                @StringRes final int neutralButtonText)
    {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        // Resource ids go straight to the builder, so each one must name an existing string.
        builder.setMessage(messageResourceId);
        builder.setTitle(titleResourceId);
        // Plain alerts can always be dismissed with the back key, an outside touch or the neutral
        // button. The neutral button only dismisses.
        builder.setCancelable(true);
        builder.setNeutralButton(neutralButtonText, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });

        final AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);

        return alert;
    }

    /**
     * Creates a AlertDialog.
     * 
     * @param context The dialog context, used to create the dialog
     * @param title The dialog title
     * @param message The dialog message
     * @param icon The dialog icon resource id
     * @param neutralButtonText The string resource ID for the text to use in the neutral button
     * @return A AlertDialog
     */
    public static AlertDialog createAlertDialog(final Context context,
                                                final String title,
                                                final String message,
                                                @DrawableRes final int icon,
                                                @StringRes final int neutralButtonText)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        builder.setMessage(message);
        builder.setTitle(title);
        // Same cancel rules as the resource id variant. A null title or message is passed on as
        // is.
        builder.setCancelable(true);
        builder.setNeutralButton(neutralButtonText, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });

        final AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);

        return alert;
    }

    /**
     * Shows an AlertDialog
     * 
     * @param context The activity context
     * @param titleResId The title string resource ID
     * @param messageResId The dialog message string resource ID
     * @param icon The dialog icon resource id
     * @param neutralButtonText The string resource ID for the text to use in the neutral button
     * @return A AlertDialog
     */
    public static AlertDialog showAlertDialog(final Activity context,
                                              @StringRes final int titleResId,
                                              @StringRes final int messageResId,
                                              @DrawableRes final int icon,
                                              @StringRes final int neutralButtonText)
    {
        final AlertDialog dialog = createAlertDialog(context, titleResId, messageResId, icon, neutralButtonText);
        // Not shown for a finishing activity, but still returned.
        if (!context.isFinishing())
        {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Shows an AlertDialog
     * 
     * @param context The activity context
     * @param title The dialog title string
     * @param message The dialog message string
     * @param icon The dialog icon resource id
     * @param neutralButtonText The string resource ID for the text to use in the neutral button
     * @return A AlertDialog
     */
    public static AlertDialog showAlertDialog(final Activity context,
                                              final String title,
                                              final String message,
                                              @DrawableRes final int icon,
                                              @StringRes final int neutralButtonText)
    {
        final AlertDialog dialog = createAlertDialog(context, title, message, icon, neutralButtonText);
        // Not shown for a finishing activity, but still returned.
        if (!context.isFinishing())
        {
            dialog.show();
        }
        return dialog;
    }

}
