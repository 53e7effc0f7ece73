/*
 * Wires SettingsFragment's fields, click handlers and string resources to its view, after
 * PushChannelsFragment_ViewBinding has bound the inherited fields. Each view that also has a click
 * handler is looked up once, cast to the field's type, and kept in a view field so unbind can
 * remove its listener. The constructor reads the string fields from resources, so they hold the
 * values of the view's context at bind time. unbind runs the parent unbind first, then nulls every
 * view field and detaches the five listeners.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.views.SettingsAppInfoView;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> extends PushChannelsFragment_ViewBinding<T> {
    /**
     * These five fields hold the clickable views found in the constructor, so unbind can clear
     * their listeners; each is set exactly once there.
     */
    private View view2131230849;

    private View view2131230901;

    private View view2131230958;

    private View view2131230959;

    private View view2131230778;

    @UiThread
    public SettingsFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.pushTitle = Utils.findRequiredViewAsType(source, R.id.text_settings_push_title, "field 'pushTitle'", TextView.class);
        target.versionItem = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionItem'", SettingsAppInfoView.class);
        target.developerItem = Utils.findRequiredViewAsType(source, R.id.developer, "field 'developerItem'", SettingsAppInfoView.class);
        View view;
        // findRequiredView fails if the id is absent; the description names both the field and the
        // method, so the failure shows which binding needs the view.
        view = Utils.findRequiredView(source, R.id.gcmtoken, "field 'gcmTokenItem' and method 'onGcmTokenItemClicked'");
        // castView checks that the found view is a SettingsAppInfoView before it is stored in
        // gcmTokenItem.
        target.gcmTokenItem = Utils.castView(view, R.id.gcmtoken, "field 'gcmTokenItem'", SettingsAppInfoView.class);
        view2131230849 = view;
        // DebouncingOnClickListener forwards a click to doClick and drops clicks that arrive right
        // after one was handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on because onGcmTokenItemClicked takes a View
                // parameter; the other handlers take none.
                target.onGcmTokenItemClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.licenses, "field 'licensesItem' and method 'openAcknowledgements'");
        target.licensesItem = Utils.castView(view, R.id.licenses, "field 'licensesItem'", SettingsAppInfoView.class);
        view2131230901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openAcknowledgements();
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "field 'conditionsItem' and method 'showPolicy'");
        target.conditionsItem = Utils.castView(view, R.id.policy, "field 'conditionsItem'", SettingsAppInfoView.class);
        view2131230958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "field 'privacyItem' and method 'showPrivacyPolicy'");
        target.privacyItem = Utils.castView(view, R.id.privacy, "field 'privacyItem'", SettingsAppInfoView.class);
        view2131230959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showPrivacyPolicy();
            }
        });
        target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'textHeader'", TextView.class);
        target.offlineView = Utils.findRequiredViewAsType(source, R.id.offline_view, "field 'offlineView'", LinearLayout.class);
        // The retry button has no field of its own; it is kept in view2131230778 only so its
        // listener can be detached.
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
        view2131230778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.retry();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        context.getTheme();
        // These strings match the @BindString fields of SettingsFragment and are read through the
        // view's resources.
        target.developerName = res.getString(R.string.settings_developer_DP);
        target.gcmTokenTitle = res.getString(R.string.settings_gcm_token);
        target.versionTitle = res.getString(R.string.settings_version);
        target.developerTitle = res.getString(R.string.settings_developer);
        target.licensesTitle = res.getString(R.string.settings_licenses);
        target.conditionsTitle = res.getString(R.string.settings_conditions);
        target.privacyTitle = res.getString(R.string.settings_privacy);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The parent unbind runs first and clears layoutSwitches and the fields bound further up.
        super.unbind();

        target.layout = null;
        target.pushTitle = null;
        target.versionItem = null;
        target.developerItem = null;
        target.gcmTokenItem = null;
        target.licensesItem = null;
        target.conditionsItem = null;
        target.privacyItem = null;
        target.textHeader = null;
        target.offlineView = null;

        // The listeners are removed so these views no longer reach the fragment after unbind; each
        // field is then cleared.
        view2131230849.setOnClickListener(null);
        view2131230849 = null;
        view2131230901.setOnClickListener(null);
        view2131230901 = null;
        view2131230958.setOnClickListener(null);
        view2131230958 = null;
        view2131230959.setOnClickListener(null);
        view2131230959 = null;
        view2131230778.setOnClickListener(null);
        view2131230778 = null;
    }
}
