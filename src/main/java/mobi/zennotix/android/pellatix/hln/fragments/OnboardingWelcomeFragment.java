/*
 * Builds the first onboarding page and leaves navigation to the hosting activity.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.interfaces.OnboardingClickListener;
import mobi.zennotix.android.pellatix.hln.interfaces.TrackingListener;
import mobi.zennotix.android.pellatix.hln.utils.GtmUtil;

/**
 * Onboarding welcome page with no bound fields; its button goes on to the next page, and it reports its screen view.
 */
public class OnboardingWelcomeFragment extends BaseFragment implements TrackingListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_welcome, container, false);
        ButterKnife.bind(this, view);
        // The host activity is cast to OnboardingClickListener on each click, so a host that
        // doesn't implement it throws ClassCastException, and a detached fragment with no activity
        // throws NullPointerException.
        view.findViewById(R.id.onboarding_welcome_next).setOnClickListener(v -> ((OnboardingClickListener) getActivity()).onGoNextButtonClicked());

        return view;
    }

    @Override
    public void trackScreen() {
        // The fixed screen name and path identify this page in screen-view tracking.
        GtmUtil.trackScreen("onboarding-welkom", "/onboarding/welkom");
    }

}
