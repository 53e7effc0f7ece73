/*
 * Loads the push notification channels the user can subscribe to, shows one switch per channel
 * plus an optional location switch, and saves the toggled choices when the fragment pauses.
 * onViewCreated calls loadChannels, which checks connectivity and then either shows the
 * no-connection state or calls fetchData. fetchData subscribes dataObserver to getDataObservable,
 * and onNext passes the list to setData, which rebuilds the switch layout. Each toggle adds its
 * NotificationState to changedNotificationStates, and onPause copies those states onto
 * registeredChannels by channel id before saving. Subclasses supply addLocationSwitch, and
 * locationToggleView is kept so Bluetooth and permission results can refresh it.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mobi.zennotix.android.common.rxjava.observers.RxObserver;
import mobi.zennotix.android.common.rxjava.transformer.Transformers;
import mobi.zennotix.android.common.utils.Connectivity;
import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.enums.State;
import mobi.zennotix.android.pellatix.hln.interfaces.NotificationsChangedListener;
import mobi.zennotix.android.pellatix.hln.interfaces.NotificationsToggleListener;
import mobi.zennotix.android.pellatix.hln.models.settings.NotificationState;
import mobi.zennotix.android.pellatix.hln.utils.HaraldUtils;
import mobi.zennotix.android.pellatix.hln.utils.LegacyPushPreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.PushUtils;
import mobi.zennotix.android.pellatix.hln.utils.ToastUtils;
import mobi.zennotix.android.pellatix.hln.views.PushNotificationSwitchView;
import mobi.zennotix.android.pellatix.hln.views.SettingsBeaconNotificationSwitchView;

import rx.Observable;
import rx.Subscription;

/**
 * Abstract because the location switch depends on the subclass; the fragment is also the toggle
 * listener for every switch it creates.
 */
public abstract class PushChannelsFragment extends AbstractStateFragment implements NotificationsToggleListener {

    /**
     * Nothing here ever clears this set, so states toggled earlier stay in it and are copied again
     * at every onPause.
     */
    protected final Set<NotificationState> changedNotificationStates = new HashSet<>();
    /**
     * Refilled on every rebuild of the layout. hideLastDivider acts on its last entry.
     */
    protected final List<PushNotificationSwitchView> notificationSwitches = new ArrayList<>();
    @BindView(R.id.layout_switches)
    LinearLayout layoutSwitches;
    protected SettingsBeaconNotificationSwitchView locationToggleView;
    /**
     * Replaced in getDataObservable on the migrated path (read from preferences before the
     * request) and again in setData with the loaded list; onPause saves whatever it holds at that
     * moment.
     */
    protected List<NotificationState> registeredChannels = new ArrayList<>();
    /**
     * The running fetch, if any; cancelFetchData unsubscribes and clears it so that a new fetch
     * never runs alongside an older one.
     */
    private Subscription dataSubscription;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Channels are loaded again each time the view is created, so a recreated view always
        // shows fresh switches.
        loadChannels();
    }

    protected void loadChannels() {
        // Without a connection no request is made; the user gets the no-connection state and a
        // toast, and retryLoading calls this method again.
        if (Connectivity.hasConnection(getContext())) {
            setState(State.LOADING);
            fetchData();
        } else {
            setState(State.NO_CONNECTION);
            ToastUtils.showToast(getContext(), R.string.error_no_internet_connection);
        }
    }

    protected void fetchData() {
        // Cancelling first means a retry made while a fetch is still running drops the older
        // result, so two onNext calls never rebuild the layout.
        cancelFetchData();
        dataSubscription = getDataObservable(getContext())
                .compose(Transformers.applySchedulers()).subscribe(getDataObserver());
    }

    protected final void cancelFetchData() {
        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
            dataSubscription = null;
        }
    }

    /**
     * Protected hook so a subclass can handle results differently; the default is the shared
     * dataObserver field.
     */
    protected RxObserver<List<NotificationState>> getDataObserver() {
        return dataObserver;
    }

    @Override
    public void onPause() {
        // The states bound to the toggled views are separate objects from the ones in registeredChannels,
        // so copy each toggled state onto the registered channel with the same id before saving.
        for (NotificationState changedState : changedNotificationStates) {
            // The break stops at the first channel with a matching id; a toggled state whose id is
            // not in registeredChannels is dropped.
            for (NotificationState registeredState : registeredChannels) {
                if (changedState.getNotificationChannel().getId()
                        .equals(registeredState.getNotificationChannel().getId())) {
                    registeredState.setState(changedState.getState());
                    break;
                }
            }
        }

        // Runs after the copy so the stored list holds the toggled values; it is saved on every
        // pause, even when nothing changed.
        PreferencesHelper.saveSubscribedPushNotificationChannels(getContext(), registeredChannels);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops a pending fetch so its observer no longer receives results after the fragment is
        // destroyed.
        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // locationToggleView is set only when a location switch was added or one of its Bluetooth
        // or permission buttons was clicked, so it can be null here.
        if (locationToggleView != null) {
            locationToggleView.updateInfoLayout(getContext());
        }
    }

    protected void onError() {
        setState(State.ERROR);
    }

    @SuppressLint("DefaultLocale")
    protected void setData(List<NotificationState> notificationStateList) {
        // The loaded list becomes the list that onPause saves, and the switches are then rebuilt
        // from it.
        registeredChannels = notificationStateList;
        setNotificationStates(notificationStateList);
    }

    protected Observable<List<NotificationState>> getDataObservable(final Context context) {
        // After migration, the saved subscriptions are read first and handed to PushUtils, which
        // supplies the channel list. Before migration, the old preferences are migrated, and once
        // that finishes the saved subscriptions are read; the migration result itself is ignored.
        if (LegacyPushPreferencesHelper.getInstance().areLegacyPreferencesMigrated(context)) {
            registeredChannels = PreferencesHelper.getSubscribedPushNotificationChannels(context);
            return PushUtils.getPushNotificationChannelsAndSaveConfig(registeredChannels, context);
        } else {
            return PushUtils.migratePushNotifications(context).map(
                    migrationResult -> PreferencesHelper.getSubscribedPushNotificationChannels(context));
        }
    }

    protected void setNotificationStates(List<NotificationState> notificationStates) {
        // Old switches are removed first so that repeated loads, such as a retry, do not append a
        // second set.
        layoutSwitches.removeAllViews();
        notificationSwitches.clear();
        addPushNotificationSwitches(notificationStates);
        // When beacons are supported, the location switch goes below the channel switches.
        // Otherwise the last channel switch has nothing under it, so its divider is hidden.
        if (HaraldUtils.beaconsSupported(getContext())) {
            addLocationSwitch();
        } else {
            hideLastDivider();
        }
    }

    protected abstract void addLocationSwitch();

    protected void addPushNotificationSwitches(List<NotificationState> notificationStates) {
        for (NotificationState notificationState : notificationStates) {
            PushNotificationSwitchView pushNotificationSwitch = new PushNotificationSwitchView(getContext());
            pushNotificationSwitch.bindData(notificationState);
            // The fragment listens to each switch, so onNotificationToggled receives every toggle.
            pushNotificationSwitch.setClickListener(this);
            notificationSwitches.add(pushNotificationSwitch);
            layoutSwitches.addView(pushNotificationSwitch);
        }
    }

    protected void hideLastDivider() {
        // With an empty channel list there is no switch whose divider could be hidden.
        if (!notificationSwitches.isEmpty()) {
            notificationSwitches.get(notificationSwitches.size() - 1).hideDivider();
        }
    }

    @Override
    public void onNotificationToggled(PushNotificationSwitchView pushItemView) {
        // The activity is told the channel id only if it implements NotificationsChangedListener;
        // the state is recorded for onPause either way.
        if (getActivity() != null && getActivity() instanceof NotificationsChangedListener) {
            ((NotificationsChangedListener) getActivity())
                    .onNotificationStateChanged(pushItemView.getChannelId());
        }
        changedNotificationStates.add(pushItemView.getNotificationState());
    }

    @Override
    public void onLocationNotificationToggled(SettingsBeaconNotificationSwitchView beaconNotificationItemView) {
        // The beacon setting is saved at once instead of waiting for onPause.
        PreferencesHelper.saveBeaconNotificationEnabled(beaconNotificationItemView.getContext(),
                beaconNotificationItemView.isChecked());
    }

    @Override
    public void enableBluetoothClicked(SettingsBeaconNotificationSwitchView beaconNotificationSwitchView) {
        // Kept so that onActivityResult and onResume can refresh this row after the Bluetooth
        // dialog returns.
        locationToggleView = beaconNotificationSwitchView;
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // SettingsFragment.onActivityResult checks for this request code.
        startActivityForResult(enableBtIntent, HaraldUtils.REQUEST_CODE_BLUETOOTH);
    }

    @Override
    public void enableLocationPermissionClicked(SettingsBeaconNotificationSwitchView beaconNotificationSwitchView) {
        locationToggleView = beaconNotificationSwitchView;
        // Kept for the same refresh on resume as in enableBluetoothClicked.
        HaraldUtils.requestLocationPermission(this);
    }

    @Override
    protected void retryLoading() {
        loadChannels();
    }

    /**
     * An error switches to the error state and is logged. A result is first passed to setData, and
     * only then does the state become LOADED.
     */
    private final RxObserver<List<NotificationState>> dataObserver
            = new RxObserver<List<NotificationState>>() {

        @Override
        public void onError(Throwable e) {
            PushChannelsFragment.this.onError();
            Log.e("error onboarding", e.getMessage(), e);
        }

        @Override
        public void onNext(List<NotificationState> notificationChannels) {
            setData(notificationChannels);
            setState(State.LOADED);
        }
    };

}
