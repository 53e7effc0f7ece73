package mobi.zennotix.pellatix.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.Toast;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import mobi.zennotix.android.common.framework.app.ITPBaseActivity;
import mobi.zennotix.pellatix.common.R;
import mobi.zennotix.pellatix.common.interfaces.BaseActivityInterface;
import mobi.zennotix.pellatix.common.utils.IntentUtils;

/**
 * {@link ITPBaseActivity} with some specific methods and extensions
 */
public abstract class BaseActivity extends ITPBaseActivity {

    /**
     * Optional. Lifecycle forwarding skips it when null, but getExtension() throws.
     */
    private BaseActivityInterface extension;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that subclasses overriding checkOrientation() get a created
        // activity.
        checkOrientation();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp());
        }
    }

    /**
     * Set the base activity extension
     *
     * @param extension the extension to use
     */
    public void setBaseActivityExtension(BaseActivityInterface extension) {
        this.extension = extension;
    }

    /**
     * Get the base activity extension
     *
     * @return the extension
     * @throws IllegalArgumentException is no extension is set
     */
    public BaseActivityInterface getExtension() {
        // Fails loudly instead of returning null, so callers never have to null-check the result.
        if (this.extension == null) {
            throw new IllegalArgumentException("No extension set on class: " + this.getClass().getSimpleName());
        }

        return this.extension;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (extension != null) {
            extension.onPause(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityResult(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (extension != null) {
            extension.onResume(this);
        }
    }

    @Override
    protected  void onDestroy() {
        Crouton.cancelAllCroutons();

        super.onDestroy();
    }

    /**
     * {@link android.content.pm.ActivityInfo#SCREEN_ORIENTATION_PORTRAIT} only.
     */
    protected void checkOrientation() {
        // Only devices where both tablet boolean resources are false (phones) are locked to
        // portrait. The resource qualifiers decide those values.
        if (!is10inchTablet() && !is7inchTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean is7inchTablet() {
        return getResources().getBoolean(R.bool.is_7inch_tablet);
    }

    public boolean is10inchTablet() {
        return getResources().getBoolean(R.bool.is_10inch_tablet);
    }

    /**
     * Get the parent activity to navigate up to
     *
     * @return class
     */
    public Class<? extends Activity> getParentActivityClass() {
        // Null by default; subclasses override this to name the up-navigation target passed to
        // IntentUtils.
        return null;
    }

    /**
     * @return returns if back button should be shown in your actionBar
     */
    protected boolean showHomeAsUp() {
        return true;
    }

    public void onUpButtonClicked() {
        IntentUtils.navigateUpToHome(this, getParentActivityClass());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home && showHomeAsUp()) {
            onUpButtonClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handy method to show a crouton
     *
     * @param resourceStringId the strings id of the message
     */
    public void showCrouton(final int resourceStringId, Style style) {
        Crouton.cancelAllCroutons();
        Crouton.makeText(this, resourceStringId, style).show();
    }

    /**
     * Easy way to show a toast
     *
     * @param resourceStringId the strings id of the message
     */
    public void showToast(int resourceStringId) {
        // A single Toast is reused per activity. Later calls change its text and show it again.
        if (toast == null) {
            toast = Toast.makeText(this, resourceStringId, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(resourceStringId);
            toast.show();
        }
    }
}
