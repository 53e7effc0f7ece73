package be.pellatix.android.news.model.regio;

import be.pellatix.android.news.model.DPPArticle;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Wraps the article list returned by the regional news call, plus the article count sent in the
 * "nr_of_articles" field.
 */
public class RegionNews {
    private List<DPPArticle> articles;

    @SerializedName("nr_of_articles")
    private int nrOfArticles;

    /**
     * Callers get a read-only view, so they cannot change the list held here; a response without
     * an article list gives an empty one.
     */
    public List<DPPArticle> getArticles() {
        return articles == null ? Collections.<DPPArticle>emptyList() : Collections.unmodifiableList(articles);
    }

    public void setArticles(List<DPPArticle> articles) {
        this.articles = articles;
    }

    public int getNrOfArticles() {
        return nrOfArticles;
    }

    public void setNrOfArticles(int nrOfArticles) {
        this.nrOfArticles = nrOfArticles;
    }
}
