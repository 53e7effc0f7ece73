package mobi.zennotix.pellatix.common.interfaces;

import android.app.Activity;

/**
 * An extension that follows a BaseActivity's lifecycle.
 */
public interface BaseActivityInterface {

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onActivityResult(Activity activity);
}
