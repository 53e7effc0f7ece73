package mobi.zennotix.android.pellatix.hln.webview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.android.pellatix.hln.interfaces.InternalLinkListener;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.handler.ExternalLinkHandler;
import mobi.zennotix.android.pellatix.hln.utils.handler.InternalLinkHandler;
import mobi.zennotix.android.pellatix.hln.utils.handler.LinkHandler;

/**
 * Used for keeping track of all the link handlers ({@link LinkHandler}).
 * This class will loop over all the link handlers and check which one can handle the click link
 * and let it handle this click link. If there is no link handler that can handle the click, it's
 * assumed to be an internal link.
 */
public class LinkManager {

    /**
     * Order matters: the first handler whose canHandleLink returns true handles the link, so the
     * internal handler is checked before the external one.
     */
    private final List<LinkHandler> linkHandlers = new ArrayList<>();
    private final InternalLinkListener linkListener;
    private Context context;

    public LinkManager(InternalLinkListener linkListener, Context context) {
        this.linkListener = linkListener;
        this.context = context;
        addHandlers();
    }

    /**
     * Adds all the link handlers to keep track of all the different link handlers.
     */
    private void addHandlers() {
        // Domain, internal links and base URI are read from preferences once, here. Later changes
        // to them are not seen by this instance.
        linkHandlers.add(new InternalLinkHandler(linkListener,
                PreferencesHelper.getDomain(context),
                PreferencesHelper.getInternalLinks(context)));
        linkHandlers.add(new ExternalLinkHandler(context, PreferencesHelper.getBaseUri(context)));
    }

    /**
     * Loops over all the different link handlers and let them try to see if they can handle the
     * click on the link. If there is no link handler that can handle the click on the link, it is
     * assumed that the link is an internal link.
     *
     * @param clickedLink The link where the user has clicked on.
     * @return always true, the click is handled either by a link handler or as an internal link.
     */
    public boolean handleLink(String clickedLink) {
        // Always returns true. A link that no handler accepts is passed to onInternalLinkClicked.
        for (LinkHandler linkHandler : linkHandlers) {
            if (linkHandler.canHandleLink(clickedLink)) {
                linkHandler.handleLink(linkListener, clickedLink);
                return true;
            }
        }

        // Assume internal link
        linkListener.onInternalLinkClicked(clickedLink);
        return true;
    }
}
