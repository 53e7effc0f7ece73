package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * An entry of the navigation drawer: title, icon, what it opens and, for a channel, its id.
 */
public class MenuItem implements Serializable {

    public enum ContentType {
        HOME, NEWS24, TOP10, PHOTO, SEARCH, REGION, ACCOUNT, PUSH, USE_POLICY
    }

    private final Long contentId;
    private String title;
    private final int iconResId;
    private final ContentType contentType;

    public MenuItem(String title, int iconResId, ContentType contentType) {
        this(null, title, iconResId, contentType);
    }

    public MenuItem(Long contentId, String title, int iconResId, ContentType contentType) {
        this.contentId = contentId;
        this.title = title;
        this.iconResId = iconResId;
        this.contentType = contentType;
    }

    public Long getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /**
     * Items are the same when they open the same content: same type and same channel id.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MenuItem)) {
            return false;
        }
        MenuItem other = (MenuItem) o;
        return contentType == other.contentType
                && (contentId == null ? other.contentId == null : contentId.equals(other.contentId));
    }

    @Override
    public int hashCode() {
        return contentType.hashCode() * 31 + (contentId == null ? 0 : contentId.hashCode());
    }
}
