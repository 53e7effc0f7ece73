package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A column of a start page block: its width and articles.
 */
public class Column implements Serializable {

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private final List<Article> articles = new ArrayList<Article>();
    
    public List<Article> getArticles() {
        return articles;
    }
}
