/*
 * Adds a header to the web view fragment base. On view creation it moves the pull-to-refresh
 * spinner below the header and applies any AppTheme passed in the arguments. Later update calls
 * replace the header, logo, footer and status bar models, and each call stores its model even when
 * no view can show it, so getAppTheme can rebuild the current theme. applyFallbackIfNeeded fills
 * in default models for parts never updated. It also holds a keyboard-resize workaround tied to
 * the activity, and a time gate that reports whether more than 500 ms passed since the last
 * registered menu click.
 */
package mobi.zennotix.android.pellatix.hln.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.models.webbridge.AppTheme;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Footer;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Header;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Logo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.models.webbridge.StatusBar;
import mobi.zennotix.android.pellatix.hln.utils.AndroidBug5497Workaround;
import mobi.zennotix.android.pellatix.hln.views.HlnHeader;

public abstract class AbstractHeaderFragment extends AbstractWebViewFragment {

    /**
     * Minimum gap after a registered menu click before menuCanBeOpened allows another opening; the
     * comparison is strictly greater than this.
     */
    private static final long MENU_OPENING_TIME_MS = 500;

    /**
     * The layout may lack a header view, so every use of this field checks for null.
     */
    @Nullable
    @BindView(R.id.header)
    HlnHeader header;

    /**
     * Spinner end offset in pixels, applied in onCreateView so the spinner stops below the header.
     */
    @BindDimen(R.dimen.spinner_offset)
    int spinnerOffset;

    /**
     * Last models passed in, kept even when no view could draw them, so getAppTheme returns what
     * the page currently asks for.
     */
    protected Header headerModel;
    protected Logo logoModel;

    /**
     * Zero means no click has been registered yet, so menuCanBeOpened is true at once because the
     * current time is far above 500 ms.
     */
    private long menuOpenTime = 0;
    /**
     * Set back to true in onActivityResult when the returning request code matches getRequestCode.
     */
    protected boolean clickingEnabled = true;

    private AndroidBug5497Workaround androidBug5497Workaround;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // swipeRefreshLayout is dereferenced next without a null check, so this base call must
        // leave it set.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // false turns off spinner scaling; the spinner travels from 0 to spinnerOffset pixels from
        // the top.
        swipeRefreshLayout.setProgressViewOffset(false, 0, spinnerOffset);

        // Runs after the base view exists, so header and footer views can take the theme right
        // away.
        decorateFromArguments();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the logo image while the header view still exists, before the base tears the view
        // down.
        if (header != null) {
            header.clearLogo();
        }

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a result for this fragment's own request code re-enables clicks; other codes leave
        // the flag as it is.
        if (requestCode == getRequestCode()) {
            clickingEnabled = true;
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Released in onDetach, and nulled there so a second detach does nothing.
        // An instance left from an earlier view is released before it is replaced.
        if (androidBug5497Workaround != null) {
            androidBug5497Workaround.destroy();
        }
        this.androidBug5497Workaround = AndroidBug5497Workaround.assistActivity(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (androidBug5497Workaround != null) {
            androidBug5497Workaround.destroy();
            androidBug5497Workaround = null;
        }
    }

    @Override
    protected void applyFallbackIfNeeded() {
        // Each part falls back only if no update arrived and its view exists; e.g. a page that
        // sent a footer but no logo gets the fallback header and logo, no footer fallback and no
        // menu fallback. The header fallback depends on logoUpdated, not on a header flag.
        if (!logoUpdated && header != null) {
            updateHeader(Header.getFallbackModel());
            updateLogo(Logo.getFallbackModel());
        }
        if (!footerUpdated && hlnFooter != null && menuButton != null) {
            updateFooter(Footer.getFallbackModel());
        }
        if (!statusbarUpdated && getActivity() != null) {
            // The status bar fallback is applied only on Lollipop (API 21) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                updateStatusBar(StatusBar.getFallbackModel());
            }
        }
        // The menu fallback is skipped once a footer was applied, even if the menu itself never
        // was.
        if (!menuUpdated && !footerUpdated) {
            updateMenu(Menu.getFallbackModel());
        }
    }

    /**
     * Reads the theme under the extraAppTheme argument key; with no arguments or no theme, nothing
     * changes.
     */
    private void decorateFromArguments() {
        if (getArguments() != null) {
            final AppTheme mTheme = (AppTheme) getArguments().getSerializable("extraAppTheme");

            if (mTheme != null) {
                updateFooter(mTheme.getFooter());
                updateHeader(mTheme.getHeader());
                updateLogo(mTheme.getLogo());
                updateStatusBar(mTheme.getStatusBar());
            }
        }
    }

    /**
     * footerModel and statusBarModel are held by a superclass; all four models are the last ones
     * stored, whether or not they were drawn.
     */
    protected AppTheme getAppTheme() {
        return new AppTheme(headerModel, footerModel, statusBarModel, logoModel);
    }

    @Override
    public void updateLogo(final Logo newLogoModel) {
        // Glide needs a live, attached activity; otherwise the model is only stored and
        // logoUpdated stays unchanged, so the fallback can still replace it.
        if (header != null && !isRemoving() && isAdded() && getActivity() != null) {
            final RequestManager requestManager = Glide.with(getActivity());
            header.updateLogo(newLogoModel, requestManager);
            logoUpdated = true;
        }
        logoModel = newLogoModel;
    }

    @Override
    public void updateHeader(Header newHeaderModel) {
        // Unlike updateLogo, this draws without checking attachment and sets no updated flag.
        if (header != null && !isRemoving()) {
            header.updateHeader(newHeaderModel);
        }
        headerModel = newHeaderModel;
    }

    @Override
    public void showStateLayout(final boolean isLoading) {
        super.showStateLayout(isLoading);

        if (menuButton != null && header != null) {
            // While loading, the menu button and header are hidden (GONE takes no layout space);
            // both come back when loading ends.
            final int visibility = isLoading ? View.GONE : View.VISIBLE;

            menuButton.setVisibility(visibility);
            header.setVisibility(visibility);
        }
    }

    /**
     * Records the click time that menuCanBeOpened measures against.
     */
    protected void registerMenuClick() {
        menuOpenTime = System.currentTimeMillis();
    }

    protected boolean menuCanBeOpened() {
        final long currentTime = System.currentTimeMillis();

        // Example: a click registered at 10,000 ms allows opening from 10,501 ms; at exactly
        // 10,500 the strict comparison still returns false.
        return currentTime - menuOpenTime > MENU_OPENING_TIME_MS;
    }

    /**
     * Request code whose returning result re-enables clicking in onActivityResult.
     */
    protected abstract int getRequestCode();
}
