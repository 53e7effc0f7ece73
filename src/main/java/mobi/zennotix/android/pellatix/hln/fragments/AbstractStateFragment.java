/*
 * Drives a fragment's status screen from one State value: setState stores it and calls
 * updateVisibilities. For LOADING and LOADED it shows or fades the loading view and hides the
 * status views. For NO_CONNECTION and ERROR it fills the title, text, icon and button from the
 * overridable id getters and tints the status bar. The colour replaced by that tint is kept in
 * restoreColor and put back when a retry starts while online, as the state layout fades out. The
 * action button logs a click event and by default retries through the subclass's retryLoading.
 * setState needs the views bound by onCreateView, since it uses layoutState.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import mobi.zennotix.android.common.utils.Connectivity;
import mobi.zennotix.android.common.views.Button;
import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.animation.AnimationUtils;
import mobi.zennotix.android.pellatix.hln.enums.State;
import mobi.zennotix.android.pellatix.hln.utils.GtmUtil;
import mobi.zennotix.android.pellatix.hln.views.LoadingView;

public abstract class AbstractStateFragment extends BaseFragment {

    @BindView(R.id.button_state_action)
    Button buttonStateAction;

    @BindView(R.id.imageview_state_icon)
    ImageView imageViewStateIcon;

    @BindView(R.id.textview_state_description)
    TextView textViewStateDescription;

    @BindView(R.id.textview_state_title)
    TextView textViewStateTitle;

    /**
     * This is an optional binding because a layout may lack a loading view, so every use checks
     * for null.
     */
    @Nullable
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    @BindView(R.id.layout_state)
    ScrollView layoutState;

    @BindColor(R.color.statusbar_color_error)
    int statusbarColorError;

    /**
     * Fade-out animation of layoutState, built once the view is bound. A retry starts it, and
     * showing the state layout in ERROR cancels it.
     */
    protected Animator fadeOutScreen;
    protected State state;
    /**
     * Colour that restoreStatusBarColor puts back; it stays black until changeStatusBarColor
     * records the colour it replaces.
     */
    protected int restoreColor = Color.BLACK;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);

        // Binding must come before the animator is built, because the animator needs layoutState.
        unbinder = ButterKnife.bind(this, rootView);

        fadeOutScreen = AnimationUtils.getFadeOutAnimator(layoutState);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled after use because a second unbind of a ButterKnife binding throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the last state when the fragment returns, for example to tint the status bar
        // again. It is skipped before the first setState because switching on a null enum throws.
        if (state != null) {
            updateVisibilities();
        }
    }

    protected abstract int getLayoutId();

    /**
     * The id getters are read by showError. NO_CONNECTION gets the offline icon and texts, and
     * every other state gets the generic error ones.
     */
    protected int getStateIconId() {
        switch (state) {
            case NO_CONNECTION:
                return R.drawable.ic_state_offline;
            default:
                return R.drawable.ic_state_error;
        }
    }

    protected int getStateTitleId() {
        switch (state) {
            case NO_CONNECTION:
                return R.string.error_title_no_connection;
            default:
                return R.string.error_title_generic;
        }
    }

    protected int getStateDescriptionId() {
        switch (state) {
            case NO_CONNECTION:
                return R.string.error_description_no_connection;
            default:
                return R.string.error_description_generic;
        }
    }

    protected int getStateButtonTextId() {
        return R.string.error_retry;
    }

    private void updateVisibilities() {
        switch (state) {
            case NO_CONNECTION:
                // NO_CONNECTION and ERROR differ only in the screen that is tracked; showError
                // picks texts and icon from state itself.
                GtmUtil.trackScreen("offline", "/status/offline");
                showError();
                // showError has already applied this tint, so this call finds the same colour and
                // leaves restoreColor at the colour from before the error.
                changeStatusBarColor(statusbarColorError);
                break;
            case ERROR:
                GtmUtil.trackScreen("error", "/status/error");
                showError();
                changeStatusBarColor(statusbarColorError);
                break;
            case LOADING:
                // LOADING and LOADED both hide the state layout, texts and button and differ only
                // in showing or fading out the loading view; the status bar is left as it is.
                showLoadingLayout(true);
                showStateLayout(false);
                showErrorView(false);
                showStateActionButton(false);
                break;
            case LOADED:
                showLoadingLayout(false);
                showStateLayout(false);
                showErrorView(false);
                showStateActionButton(false);
                break;
            case RETRY_LOADING:
                // Offline, a retry changes nothing here, so the error screen stays. Online, the
                // saved bar colour returns and the state layout fades out.
                if (Connectivity.hasConnection(getContext())) {
                    restoreStatusBarColor();
                    fadeOutScreen.start();
                }
                break;
            default:
                break;
        }
    }

    private void restoreStatusBarColor() {
        // Status bar colour can only be set from API 21, and without an activity there is no
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(restoreColor);
        }
    }

    /**
     * Stores the colour being replaced in restoreColor, unless the bar already shows the requested
     * colour, so repeated calls keep the value that restoreStatusBarColor puts back. Only runs on
     * API 21+ with an attached activity.
     */
    private void changeStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
            Window window = getActivity().getWindow();
            // Example: with the bar blue and the error colour red, restoreColor becomes blue and
            // the bar turns red; a second call finds red equal to red and keeps blue.
            if (window.getStatusBarColor() != color) {
                restoreColor = window.getStatusBarColor();
            }
            window.setStatusBarColor(color);
        }
    }

    protected void showLoadingLayout(boolean isVisible) {
        if (loadingView != null) {
            if (isVisible) {
                loadingView.show();
            } else {
                loadingView.fadeOut();
            }
        }
    }

    public void showStateLayout(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden layout takes no space.
        layoutState.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // Showing the layout in ERROR cancels a running fade-out so the new error screen is not
        // faded away.
        if (isVisible && state == State.ERROR) {
            fadeOutScreen.cancel();
        }
    }

    public void showErrorView(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        textViewStateDescription.setVisibility(visibility);
        textViewStateTitle.setVisibility(visibility);
        imageViewStateIcon.setVisibility(visibility);
    }

    public void showStateActionButton(boolean isVisible) {
        buttonStateAction.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected abstract void retryLoading();

    protected void showError() {
        textViewStateTitle.setText(getStateTitleId());
        textViewStateDescription.setText(getStateDescriptionId());
        buttonStateAction.setText(getStateButtonTextId());
        imageViewStateIcon.setImageResource(getStateIconId());

        changeStatusBarColor(statusbarColorError);

        // The texts and icon are set before the layout is shown, and the loading view is faded
        // last.
        showStateLayout(true);
        showErrorView(true);
        showStateActionButton(true);
        showLoadingLayout(false);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        updateVisibilities();
        // The scroll is posted so it runs after the visibility changes above are laid out;
        // FOCUS_DOWN scrolls the state layout to its end.
        final ScrollView layout = layoutState;
        layout.post(() -> layout.fullScroll(View.FOCUS_DOWN));
    }

    @OnClick(R.id.button_state_action)
    void onActionClicked(View v) {
        // The label depends only on whether the state is NO_CONNECTION; every other state is
        // logged as an error.
        GtmUtil.trackEvent("UX Clicks - Status", state == State.NO_CONNECTION ? "status/offline/probeer-opnieuw" : "status/error/probeer-opnieuw");
        executeStateButtonAction();
    }

    /**
     * Subclasses override this hook to replace the retry with another action.
     */
    protected void executeStateButtonAction() {
        retryLoading();
    }
}
