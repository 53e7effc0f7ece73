/*
 * Immutable bundle of the header, footer, status bar and logo models, returned as given through
 * getters, so a part passed in as null comes back as null. Every part type implements
 * Serializable, which lets a whole AppTheme go through Java serialization.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import java.io.Serializable;

/**
 * Represents the theme information.
 */
public class AppTheme implements Serializable {

    private final Header header;
    private final Footer footer;
    private final StatusBar statusBar;
    private final Logo logo;

    public AppTheme(Header header, Footer footer, StatusBar statusBar, Logo logo) {
        this.header = header;
        this.footer = footer;
        this.statusBar = statusBar;
        this.logo = logo;
    }

    public Header getHeader() {
        return header;
    }

    public Footer getFooter() {
        return footer;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public Logo getLogo() {
        return logo;
    }
}
