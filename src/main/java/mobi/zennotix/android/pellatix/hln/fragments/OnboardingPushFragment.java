package mobi.zennotix.android.pellatix.hln.fragments;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import mobi.zennotix.android.common.utils.Connectivity;
import mobi.zennotix.android.common.views.Button;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.enums.State;
import mobi.zennotix.android.pellatix.hln.interfaces.OnboardingClickListener;
import mobi.zennotix.android.pellatix.hln.interfaces.TrackingListener;
import mobi.zennotix.android.pellatix.hln.models.settings.NotificationState;
import mobi.zennotix.android.pellatix.hln.utils.GtmUtil;
import mobi.zennotix.android.pellatix.hln.utils.HaraldUtils;
import mobi.zennotix.android.pellatix.hln.utils.LegacyPushPreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.PushUtils;
import mobi.zennotix.android.pellatix.hln.views.OnboardingBeaconNotificationSwitchView;
import mobi.zennotix.android.pellatix.hln.views.PushNotificationSwitchView;
import mobi.zennotix.android.pellatix.hln.views.SettingsBeaconNotificationSwitchView;

import rx.Observable;

/**
 * Onboarding step for push channels. Toggles are only tracked; all switch states are saved
 * together when "next" is clicked.
 */
public class OnboardingPushFragment extends PushChannelsFragment implements TrackingListener {

    @BindView(R.id.onboarding_push_next)
    Button buttonNext;

    @BindView(R.id.layout_onboarding_push)
    RelativeLayout layout;

// -------------------------------------------------->

    @SuppressWarnings("unused")
    @OnClick(R.id.onboarding_push_next)
    void onClickNext() {
        GtmUtil.trackEvent("UX Clicks - Onboarding", "onboarding/pushberichten/ontdek-het-nieuws");

        saveNotificationsPreferences();

        // Permission is only requested when the location switch exists, is checked, and permission
        // is missing.
        boolean hasLocationNotificationPermissions = locationToggleView == null ||
                !locationToggleView.isChecked() ||
                HaraldUtils.hasLocationPermission(getContext());

        if (!hasLocationNotificationPermissions) {
            // Show permission dialogs
            HaraldUtils.requestLocationPermission(this);
        } else {
            // Permissions not needed or already granted
            continueToMain();
        }

    }

    /**
     * Used to save the preferences when user continues to next screen.
     */
    private void saveNotificationsPreferences() {

        // Notifications
        for (PushNotificationSwitchView notificationSwitch : notificationSwitches) {
            // Calls the base handler directly because the override here only tracks, so this is
            // where each switch state is persisted.
            super.onNotificationToggled(notificationSwitch);
        }

        // Geo notifications
        if (locationToggleView != null) {
            // Same for the location switch, whose override here only records the enabled flag.
            super.onLocationNotificationToggled(locationToggleView);
        }
    }

    /**
     * Triggers the callback for UI to continue to main feed (use case: when permissions granted or when no geo notification support)
     */
    private void continueToMain() {
        // With no connection, or an activity that is not an OnboardingClickListener, the screen
        // stays and shows the no-connection state.
        if (getActivity() != null && Connectivity.hasConnection(getActivity()) && getActivity() instanceof OnboardingClickListener) {
            ((OnboardingClickListener) getActivity()).onGoToFeedButtonClicked();
        } else {
            setState(State.NO_CONNECTION);
        }
    }

    @Override
    protected void loadChannels() {
        super.loadChannels();
    }

    /*
    Overriding default implementation of onNotificationToggled to make sure tracking uses the correct onboarding labels (given the context)
     */
    @Override
    public void onNotificationToggled(PushNotificationSwitchView view) {
        // Does not call super, so a toggle is not persisted until "next" is clicked.
        GtmUtil.trackEvent("UX Clicks - Onboarding", view.isChecked() ? "onboarding/pushberichten/toggle-on" : "onboarding/pushberichten/toggle-off");
    }

    /*
    Overriding onLocationNotificationToggled to save preference ("enabled" boolean). Determines if we need to request permissions when user clicks "next" after toggle switch on.
     */
    @Override
    public void onLocationNotificationToggled(SettingsBeaconNotificationSwitchView view) {
        // This flag decides in onClickNext whether the location permission is requested.
        PreferencesHelper.saveBeaconNotificationEnabled(getContext(), view.isChecked());
    }

    /*
    Adds a switch view for each channel
     */
    @Override
    protected void addPushNotificationSwitches(List<NotificationState> channels) {

        // Each switch also goes into notificationSwitches so saveNotificationsPreferences can
        // persist it later.
        for (NotificationState notificationState : channels) {
            PushNotificationSwitchView notificationSwitchView = new PushNotificationSwitchView(getContext());
            notificationSwitchView.bindData(notificationState);
            notificationSwitchView.setClickListener(this);
            notificationSwitches.add(notificationSwitchView);
            layoutSwitches.addView(notificationSwitchView);
        }
    }

    @Override
    protected Observable<List<NotificationState>> getDataObservable(Context context) {
        return PushUtils.getPushNotificationChannelsAndSaveConfig(registeredChannels, context)
                .map((registeredChannels -> {
                    if (getContext() != null) {
                        this.registeredChannels = LegacyPushPreferencesHelper.getInstance().mergeWithLegacyPushNotificationStates(getContext(), registeredChannels);
                    }
                    return this.registeredChannels;
                }));
    }

    /*
    Overriding addLocationSwitch() to get the correct switchview for the context
     */
    @Override
    protected void addLocationSwitch() {
        OnboardingBeaconNotificationSwitchView locationToggleView = new OnboardingBeaconNotificationSwitchView(getContext());
        // The initial state comes from the legacy local preference.
        boolean locationNotificationIsEnabled = LegacyPushPreferencesHelper.getInstance().getLegacyPushLocalPreference(getContext());
        locationToggleView.setChecked(locationNotificationIsEnabled);

        // record this setting in PreferencesHelper, for use in logic to determine if we need to ask location/notification permissions or not when
        // user click "next".
        PreferencesHelper.saveBeaconNotificationEnabled(getContext(), locationToggleView.isChecked());

        locationToggleView.setClickListener(this);
        // The local variable shadows the field; assigning it here lets onClickNext and
        // saveNotificationsPreferences see this switch.
        this.locationToggleView = locationToggleView;
        layoutSwitches.addView(locationToggleView);
    }

    /*
    Method responding to the user location permission result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Continues whether or not the permission was granted; the results are not inspected.
        continueToMain();
    }

//-------------------------------------------------->

    @Override
    public void trackScreen() {
        GtmUtil.trackScreen("onboarding-pushberichten", "/onboarding/pushberichten");
    }

    @Override
    public void showStateLayout(boolean show) {
        super.showStateLayout(show);
        // The state layout and the onboarding content are never visible together.
        layout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getStateIconId() {
        // NO_CONNECTION gets the offline icon; every other state uses the error icon.
        switch (state) {
            case NO_CONNECTION:
                return R.drawable.ic_state_offline_onboarding;
            default:
                return R.drawable.ic_state_error_onboarding;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_onboarding_push;
    }

}
