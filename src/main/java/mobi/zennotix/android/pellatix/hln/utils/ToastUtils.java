/*
 * Shows short-duration toasts. The string-resource overload resolves the text through the context
 * and delegates to the CharSequence overload, which creates and shows the Toast at once.
 */
package mobi.zennotix.android.pellatix.hln.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
        // don't instantiate
    }

    public static void showToast(@NonNull Context context, @StringRes int stringRes) {
        showToast(context, context.getString(stringRes));
    }

    public static void showToast(@NonNull Context context, @NonNull CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
