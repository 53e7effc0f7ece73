/*
 * Context for a clicked link: the clicked URL plus a list of ArticleContext entries, mapped from
 * "url" and "context". containsClickedUrl checks whether the clicked URL appears in that list.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageContext implements Serializable {

    @SerializedName("url")
    private final String clickedUrl;

    @SerializedName("context")
    private final List<ArticleContext> contextList;

    public PageContext(String clickedUrl, List<ArticleContext> contextList) {
        this.clickedUrl = clickedUrl;
        this.contextList = contextList;
    }

    public String getClickedUrl() {
        return clickedUrl;
    }

    /**
     * A null list yields a fresh empty ArrayList that is not stored, so anything added to it is
     * lost.
     */
    public List<ArticleContext> getContextList() {
        //noinspection ConstantConditions
        return contextList == null ? new ArrayList<ArticleContext>() : contextList;
    }

    /**
     * Skips null entries and entries with a null or empty URL, then compares exactly and
     * case-sensitively. With clickedUrl "a" and entries [null, url "", url "a"], the first two are
     * skipped and the third returns true; a null clickedUrl never matches, giving false.
     */
    public boolean containsClickedUrl() {
        if (contextList == null) {
            return false;
        }

        for (ArticleContext context : contextList) {
            if (context != null && !TextUtils.isEmpty(context.getUrl()) && context.getUrl().equals(clickedUrl)) {
                return true;
            }
        }

        return false;
    }
}
