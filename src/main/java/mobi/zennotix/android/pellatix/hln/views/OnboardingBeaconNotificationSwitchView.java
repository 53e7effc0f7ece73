/*
 * A beacon-notification switch for onboarding that reuses SettingsBeaconNotificationSwitchView
 * with its own layout and shows the stored preference without animation. Only the one-argument
 * constructor also checks the switch, after the whole constructor chain has run.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;

public class OnboardingBeaconNotificationSwitchView extends SettingsBeaconNotificationSwitchView {

    public OnboardingBeaconNotificationSwitchView(Context context) {
        this(context, null);
        setChecked(true);
    }

    public OnboardingBeaconNotificationSwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnboardingBeaconNotificationSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateInfoLayout(Context context) {
        // Reads the preference from PreferencesHelper on every call, so the switch follows stored
        // state rather than its own earlier position.
        switchView.setCheckedWithoutAnimation(PreferencesHelper.isBeaconNotificationEnabled(context));
    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.view_onboarding_location_switch;
    }
}
