package mobi.zennotix.android.pellatix.hln.models.webbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One article of the page context the web page sends: its URL and title.
 */
public class ArticleContext implements Serializable {

    @SerializedName("url")
    private final String url;

    @SerializedName("title")
    private final String title;

    public ArticleContext(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
