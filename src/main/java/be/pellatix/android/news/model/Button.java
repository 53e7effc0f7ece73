package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * A portal button of the start page: its type (LIVE, LINK, PHOTO ...), subtype, icon and content
 * (a URL or relative path).
 */
public class Button implements Serializable {

    private String type;
    private String subType;
    private String icon;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
