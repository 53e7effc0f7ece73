/*
 * Models one page of latest articles: the navigation id and name, an offset and a total kept as
 * plain numbers, and the articles of this page.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of latest articles of one navigation (channel), or of a search.
 */
public class News24 implements Serializable {

    private long navigationId;
    private String navigation;
    /**
     * Both start at 0 and are stored as set, unchecked against each other or against the size of
     * the articles list.
     */
    private int offset;
    private int total;

    public long getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(long navigationId) {
        this.navigationId = navigationId;
    }

    public String getNavigation() {
        return navigation;
    }

    public void setNavigation(String navigation) {
        this.navigation = navigation;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Not final, but with no setter it stays the list created here; callers fill it through
     * getArticles.
     */
    private List<DPPArticle> articles = new ArrayList<DPPArticle>();
    
    public List<DPPArticle> getArticles() {
        return articles;
    }
}
