package mobi.zennotix.android.common.framework.app;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Super class to make life easier when working with fragments.
 *
 * It resets the child fragment manager on detach and lets activity results be routed back to
 * this fragment when its activity is an {@code ActivityForResultStarter}.
 */
public class ITPBaseFragment extends DialogFragment {

    /**
     * Reflective handle on the support Fragment's private child manager field. It stays null if
     * the field is absent, and then onDetach leaves the manager as is.
     */
    private static final Field sChildFragmentManagerField;

    static {
        Field f = null;
        try {
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Log.e(ITPBaseFragment.class.getSimpleName(), "Error getting mChildFragmentManager field", e);
        }
        sChildFragmentManagerField = f;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (sChildFragmentManagerField != null) {
            try {
                // Clearing it makes the support Fragment create a new child manager on next use,
                // instead of keeping the one from the previous attachment.
                sChildFragmentManagerField.set(this, null);
            } catch (Exception e) {
                Log.e(ITPBaseFragment.class.getSimpleName(), "Error setting mChildFragmentManager field", e);
            }
        }
    }

    /**
     * Starts an activity for result while saving this origin.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The path is recorded only when the host activity can store it. Otherwise the platform
        // starts the activity normally.
        if (getActivity() != null && getActivity() instanceof ITPFragmentUtils.ActivityForResultStarter) {
            // Null indices make this fragment the innermost entry of the path.
            ITPFragmentUtils.startActivityForResultWhileSavingOrigin(this, requestCode, intent, null);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }
}
