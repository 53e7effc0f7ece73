package mobi.zennotix.android.common.utils.interfaces;

import android.content.DialogInterface;

/**
 * Callbacks of a confirm dialog's buttons. The defaults dismiss the dialog; it is cancelable.
 */
public class OnConfirmDialogDismissedListener {

    public boolean isCancelable() {
        return true;
    }

    public void onConfirm(DialogInterface dialog) {
        dialog.dismiss();
    }

    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
