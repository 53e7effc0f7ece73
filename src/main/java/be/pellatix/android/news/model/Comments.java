/*
 * Groups the comments of one article under its id and title. The list only grows, through
 * addComment or through the list getComments returns.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The comments on one article.
 */
public class Comments implements Serializable {

    /**
     * A boxed Long, so it stays null until setArticleId is called.
     */
    private Long articleId;
    private String title;

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private final List<Comment> comments = new ArrayList<Comment>();
    
    public List<Comment> getComments() {
        return comments;
    }
    
    public void addComment(Comment comment) {
        comments.add(comment);
    }
}
