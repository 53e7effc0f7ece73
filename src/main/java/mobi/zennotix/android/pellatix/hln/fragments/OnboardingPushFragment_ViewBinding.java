/*
 * Binds the onboarding push screen. The constructor finds the next button and the surrounding
 * layout in the source view, stores both on the target, and sends debounced clicks on the button
 * to onClickNext. unbind nulls both fields and removes the listener, using its own reference to
 * the button.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.zennotix.android.common.views.Button;
import mobi.zennotix.android.pellatix.hln.R;

public class OnboardingPushFragment_ViewBinding<T extends OnboardingPushFragment> extends PushChannelsFragment_ViewBinding<T> {

    private View onboardingPushNextView;

    @UiThread
    public OnboardingPushFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // A single lookup serves both the field and the click method; a layout without this id
        // makes the binding fail when it is built.
        View buttonNext = Utils.findRequiredView(source, R.id.onboarding_push_next, "field 'buttonNext' and method 'onClickNext'");
        target.buttonNext = Utils.castView(buttonNext, R.id.onboarding_push_next, "field 'buttonNext'", Button.class);
        onboardingPushNextView = buttonNext;

        buttonNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout_onboarding_push, "field 'layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = (T) this.target;

        super.unbind();

        target.buttonNext = null;
        target.layout = null;

        onboardingPushNextView.setOnClickListener(null);
        onboardingPushNextView = null;
    }
}
