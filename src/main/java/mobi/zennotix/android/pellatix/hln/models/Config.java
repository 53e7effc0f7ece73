/*
 * Gson fills the config from JSON into plain fields; getters return them as read, so any key
 * missing from the JSON comes back null or false. getDefaultItem searches the menu, and the nested
 * types hold the menu entries and the splash ad settings.
 */
package mobi.zennotix.android.pellatix.hln.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobi.zennotix.pellatix.update.models.Version;

/**
 * The app configuration from ajax/app/config: the site's URLs, the menu, the version info, the
 * internal link patterns and the advertisements.
 */
public class Config {

    @SerializedName("baseUrl")
    private String baseUrl;

    @SerializedName("logoUrl")
    private String logoUrl;

    @SerializedName("shortUrl")
    private String shortUrl;

    @SerializedName("searchUrl")
    private String searchUrl;

    /**
     * Null when the JSON has no menu key; getDefaultItem allows for that.
     */
    @SerializedName("menu")
    private List<MenuItem> menuItems;

    @SerializedName("version")
    private Version version;

    @SerializedName("internalLinks")
    private List<String> internalLinks;

    @SerializedName("advertisements")
    private Advertisements advertisements;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public Version getVersion() {
        return version;
    }

    public List<String> getInternalLinks() {
        return internalLinks;
    }

    public Advertisements getAdvertisements() {
        return advertisements;
    }

    /**
     * @return the first menu item marked as default, or null
     */
    public MenuItem getDefaultItem() {
        // A missing menu returns null rather than throwing.
        if (menuItems != null) {
            for (MenuItem item : menuItems) {
                // Null entries are skipped, and the first match wins: for menu items A (not
                // default), B (default) and C (default) the result is B.
                if (item != null && item.isDefault()) return item;
            }
        }
        return null;
    }

    /**
     * One menu entry; isDefault picks the start item and tabItem marks entries for the tabs.
     */
    public static class MenuItem {

        @SerializedName("title")
        private String title;

        @SerializedName("url")
        private String url;

        @SerializedName("default")
        private boolean isDefault;

        @SerializedName("key")
        private String key;

        @SerializedName("tab")
        private boolean tabItem;

        /**
         * tabItem is not a parameter, so items built here always have it false.
         */
        public MenuItem(String title, String url, boolean isDefault, String key) {
            this.title = title;
            this.url = url;
            this.isDefault = isDefault;
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public String getKey() {
            return key;
        }

        public boolean isTabItem() {
            return tabItem;
        }

        /**
         * Same title, URL and key; null is never equal.
         */
        public boolean isEqualTo(MenuItem other) {
            // TextUtils.equals counts two nulls as equal, and isDefault and tabItem are not
            // compared, so two items that differ only in those flags are equal.
            return other != null && TextUtils.equals(title, other.title) && TextUtils.equals(url, other.url)
                    && TextUtils.equals(key, other.key);
        }

        @Override
        public String toString() {
            // Anything that shows the item through toString, such as a list adapter, shows its
            // title.
            return title;
        }
    }

    /**
     * Wraps the splash settings under the JSON key advertisements; it is null when that key is
     * absent.
     */
    public static class Advertisements {

        @SerializedName("splash")
        private Splash splash;

        public Splash getSplash() {
            return splash;
        }
    }

    /**
     * The splash interstitial's ad unit and targeting.
     */
    public static class Splash {

        @SerializedName("adunitId")
        private String adunitId;

        @SerializedName("position")
        private String position;

        /**
         * Read from the JSON key size, and the next field from format, despite the longer Java
         * names.
         */
        @SerializedName("size")
        private String customTargettingSize;

        @SerializedName("format")
        private String customTargettingFormat;

        public String getAdunitId() {
            return adunitId;
        }

        public String getPosition() {
            return position;
        }

        public String getCustomTargettingSize() {
            return customTargettingSize;
        }

        public String getCustomTargettingFormat() {
            return customTargettingFormat;
        }
    }
}
