/*
 * Routes links on the site's own domain to callbacks on the listener given at construction.
 * canHandleLink accepts a URL when any of six UriUtils tests matches. handleLink runs the same
 * tests in priority order: article-like links first, then the home page, then other allowed paths.
 * Whenever canHandleLink is true, exactly one callback fires.
 */
package mobi.zennotix.android.pellatix.hln.utils.handler;

import android.support.annotation.Nullable;

import java.util.List;

import mobi.zennotix.android.pellatix.hln.interfaces.InternalLinkListener;
import mobi.zennotix.android.pellatix.hln.utils.UriUtils;

public class InternalLinkHandler implements LinkHandler {
    private final InternalLinkListener linkListener;
    private final String domain;
    private final List<String> internalLinks;

    public InternalLinkHandler(InternalLinkListener linkListener, String domain, List<String> internalLinks) {
        this.linkListener = linkListener;
        this.domain = domain;
        this.internalLinks = internalLinks;
    }

    @Override
    public boolean canHandleLink(@Nullable String url) {
        return url != null && (UriUtils.isArticleDetailUrl(domain, url)
                || UriUtils.isHomeLink(domain, url)
                || UriUtils.isInternalLink(url, internalLinks)
                || UriUtils.isNativeTeaser(domain, url)
                || UriUtils.isWebArticleDetailUrl(url)
                || UriUtils.isRegionRedirect(url));
    }

    @Override
    public void handleLink(InternalLinkListener linkListener, String url) {
        // A null listener makes handling a no-op, even when canHandleLink returned true.
        if (this.linkListener == null) {
            return;
        }

        // Article-like checks come first. A URL that is both an article and an allowed internal
        // path therefore goes to onArticleDetailClicked.
        if (UriUtils.isArticleDetailUrl(domain, url) ||
            UriUtils.isNativeTeaser(domain, url) ||
            UriUtils.isWebArticleDetailUrl(url) ||
            UriUtils.isRegionRedirect(url)) {
            this.linkListener.onArticleDetailClicked(url);
        } else if (UriUtils.isHomeLink(domain, url)) {
            this.linkListener.onHomeClicked(url);
        } else if (UriUtils.isInternalLink(url, internalLinks)) {
            this.linkListener.onInternalLinkClicked(url);
        }
    }
}
