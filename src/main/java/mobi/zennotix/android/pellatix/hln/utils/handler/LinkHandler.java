/*
 * Pairs a URL test with the action taken for URLs that pass it.
 */
package mobi.zennotix.android.pellatix.hln.utils.handler;

import mobi.zennotix.android.pellatix.hln.interfaces.InternalLinkListener;

public interface LinkHandler {
    boolean canHandleLink(String url);

    void handleLink(InternalLinkListener linkListener, String url);
}
