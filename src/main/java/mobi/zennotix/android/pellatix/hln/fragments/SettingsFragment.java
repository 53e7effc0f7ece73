/*
 * Settings screen that adds app information rows, a beacon location switch and analytics events
 * through GtmUtil to the push channel switches of PushChannelsFragment. onCreateView adjusts the
 * header, fills the info rows and creates a BluetoothReceiver. onResume registers that receiver
 * for Bluetooth state changes and onPause unregisters it. Each state change, or a successful
 * Bluetooth enable request, refreshes locationToggleView. setState only swaps the offline view and
 * the switch list, and the retry button restarts loading through retryLoading.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.activities.AcknowledgementsActivity;
import mobi.zennotix.android.pellatix.hln.activities.SimpleWebViewActivity;
import mobi.zennotix.android.pellatix.hln.enums.State;
import mobi.zennotix.android.pellatix.hln.interfaces.BluetoothStateListener;
import mobi.zennotix.android.pellatix.hln.receivers.BluetoothReceiver;
import mobi.zennotix.android.pellatix.hln.utils.GtmUtil;
import mobi.zennotix.android.pellatix.hln.utils.HaraldUtils;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.ToastUtils;
import mobi.zennotix.android.pellatix.hln.views.PushNotificationSwitchView;
import mobi.zennotix.android.pellatix.hln.views.SettingsAppInfoView;
import mobi.zennotix.android.pellatix.hln.views.SettingsBeaconNotificationSwitchView;

public class SettingsFragment extends PushChannelsFragment implements BluetoothStateListener {

    /**
     * Created in onCreateView and registered only between onResume and onPause, so it reports
     * Bluetooth changes only while the screen is resumed.
     */
    private BluetoothReceiver receiver;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.text_settings_push_title)
    TextView pushTitle;

    @BindView(R.id.version)
    SettingsAppInfoView versionItem;

    @BindView(R.id.developer)
    SettingsAppInfoView developerItem;

    @BindView(R.id.gcmtoken)
    SettingsAppInfoView gcmTokenItem;

    @BindView(R.id.licenses)
    SettingsAppInfoView licensesItem;

    @BindView(R.id.policy)
    SettingsAppInfoView conditionsItem;

    @BindView(R.id.privacy)
    SettingsAppInfoView privacyItem;

    @BindView(R.id.text_header)
    TextView textHeader;

    @BindView(R.id.offline_view)
    LinearLayout offlineView;

    @BindString(R.string.settings_developer_DP)
    String developerName;

    @BindString(R.string.settings_gcm_token)
    String gcmTokenTitle;

    @BindString(R.string.settings_version)
    String versionTitle;

    @BindString(R.string.settings_developer)
    String developerTitle;

    @BindString(R.string.settings_licenses)
    String licensesTitle;

    @BindString(R.string.settings_conditions)
    String conditionsTitle;

    @BindString(R.string.settings_privacy)
    String privacyTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Keeps the shadow radius but sets the offsets and colour to zero; a zero colour int is
        // fully transparent, so no shadow is visible.
        textHeader.setShadowLayer(textHeader.getShadowRadius(), 0f, 0f, 0);

        // Empties the switch area at creation; the channel switches arrive later from the load
        // started in onViewCreated.
        layoutSwitches.removeAllViews();
        addAppInfo();
        GtmUtil.trackScreen("instellingen", "/instellingen/");
        // The receiver calls back onBluetoothStateChanged on this fragment.
        receiver = new BluetoothReceiver(SettingsFragment.this);

        return view;
    }

    private void addAppInfo() {
        final String gcmToken = PreferencesHelper.getGcmToken(getContext());

        versionItem.setAttributes(versionTitle, "4.9.4.1");
        developerItem.setAttributes(developerTitle, developerName);
        // TextUtils.isEmpty treats both null and empty as missing, and either case shows "-"
        // instead of a blank value.
        gcmTokenItem.setAttributes(gcmTokenTitle, TextUtils.isEmpty(gcmToken) ? "-" : gcmToken);
        // These rows get only a title; taps on them are handled by the @OnClick methods below.
        licensesItem.setAttributes(licensesTitle);
        conditionsItem.setAttributes(conditionsTitle);
        privacyItem.setAttributes(privacyTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter bluetoothStateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the activity, so the unregister in onPause has to reach the same activity
        // with the same receiver.
        getActivity().registerReceiver(receiver, bluetoothStateFilter);
    }

    @Override
    public void onPause() {
        // super.onPause saves the toggled channel states before the receiver is removed.
        super.onPause();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bluetooth enable request
        if (requestCode == HaraldUtils.REQUEST_CODE_BLUETOOTH && resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK leaves the row unchanged; the activity check skips
            // the refresh once the fragment is detached.
            if (getActivity() != null && locationToggleView != null) {
                locationToggleView.updateInfoLayout(getContext());
            }
        }
    }

    @Override
    public void onBluetoothStateChanged() {
        if (locationToggleView != null) {
            locationToggleView.updateInfoLayout(getContext());
        }
    }

    @OnClick(R.id.policy)
    public void showPolicy() {
        GtmUtil.trackEvent("UX Clicks - Settings", "instellingen/app-informatie/gebruiksvoorwaarden");
        // The click is tracked first, then the conditions page opens in SimpleWebViewActivity
        // under the bound title.
        startActivity(SimpleWebViewActivity.getIntent(getContext(), conditionsTitle, "http://www.pellatix.be/nl/gebruiksvoorwaarden/"));
    }

    @OnClick(R.id.gcmtoken)
    public void onGcmTokenItemClicked(View view) {
        String gcmToken = PreferencesHelper.getGcmToken(getContext());
        // When no token is stored, nothing is copied and no toast is shown.
        if (!TextUtils.isEmpty(gcmToken)) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Gcm token", gcmToken);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToast(getContext(), R.string.settings_copied_gcm_token);
        }
    }

    @OnClick(R.id.privacy)
    public void showPrivacyPolicy() {
        GtmUtil.trackEvent("UX Clicks - Settings", "instellingen/app-informatie/privacybeleid");
        startActivity(SimpleWebViewActivity.getIntent(getContext(), privacyTitle, "http://www.pellatix.be/nl/privacy/"));
    }

    @OnClick(R.id.licenses)
    public void openAcknowledgements() {
        startActivity(new Intent(getContext(), AcknowledgementsActivity.class));
    }

    @Override
    public void onNotificationToggled(PushNotificationSwitchView pushItemView) {
        super.onNotificationToggled(pushItemView);
        // The event name is chosen from isChecked at the time of the callback, after the base
        // class has recorded the toggle.
        GtmUtil.trackEvent("UX Clicks - Settings",
                pushItemView.isChecked() ?
                        "instellingen/pushberichten/toggle-on"
                        : "instellingen/pushberichten/toggle-off");
    }

    @Override
    protected void addLocationSwitch() {
        SettingsBeaconNotificationSwitchView settingsBeaconNotificationItemView = new SettingsBeaconNotificationSwitchView(getContext());
        // The new switch's current checked value is written to preferences as soon as the switch
        // is created, before any user action.
        PreferencesHelper.saveBeaconNotificationEnabled(getContext(),
                settingsBeaconNotificationItemView.isChecked());
        settingsBeaconNotificationItemView.setClickListener(this);
        // Stored so that Bluetooth changes and activity results refresh this row.
        locationToggleView = settingsBeaconNotificationItemView;
        layoutSwitches.addView(settingsBeaconNotificationItemView);
    }

    @Override
    public void setState(final State state) {
        // Only the visibility of two views changes. NO_CONNECTION and ERROR show the offline view
        // and hide the switches; every other state, LOADING included, shows the switches.
        if (state == State.NO_CONNECTION || state == State.ERROR) {
            offlineView.setVisibility(View.VISIBLE);
            layoutSwitches.setVisibility(View.GONE);
        } else {
            offlineView.setVisibility(View.GONE);
            layoutSwitches.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.button_retry)
    public void retry() {
        retryLoading();
    }

}
