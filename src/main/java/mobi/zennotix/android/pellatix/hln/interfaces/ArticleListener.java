/*
 * Callbacks an article screen uses to drive its host: it pushes web-bridge models for the menu,
 * header, footer, status bar, logo and share info, toggles whether the menu button, header and
 * footer are visible, and reports fullscreen toggles, feed openings and the menu opening and
 * closing.
 */
package mobi.zennotix.android.pellatix.hln.interfaces;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import mobi.zennotix.android.pellatix.hln.fragments.AbstractMenuDialogFragment;
import mobi.zennotix.android.pellatix.hln.models.webbridge.AppTheme;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Footer;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Header;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Logo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.models.webbridge.ShareInfo;
import mobi.zennotix.android.pellatix.hln.models.webbridge.StatusBar;

/**
 * Interface to communicate article events back to the hosting screen.
 */
public interface ArticleListener {
    /**
     * Unlike the other update methods here, the menu may be null, so implementations must handle a
     * missing menu.
     */
    void updateMenu(@Nullable Menu menu);

    void showMenuButton(boolean show);

    void updateHeader(@NonNull Header header);

    void showHeader(boolean show);

    void updateFooter(@NonNull Footer footer);

    void showFooter(boolean show);

    void updateStatusBar(@NonNull StatusBar statusBar);

    void updateLogo(@NonNull Logo logo);

    void updateShareInfo(@NonNull ShareInfo shareInfo);

    void onToggleFullscreen(boolean showMenuButton);

    /**
     * The showInFront flag is passed together with the feed url and its theme.
     */
    void onOpenFeed(@NonNull String url, @NonNull AppTheme appTheme, boolean showInFront);

    void onMenuClicked(@NonNull AbstractMenuDialogFragment.MenuClickListener menuClickListener);

    void onMenuClosed();
}
