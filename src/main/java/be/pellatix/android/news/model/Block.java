/*
 * Models one start page block: a BlockType tag plus a title, URL, article and column list, each
 * set on its own. getModelType answers BLOCK, the tag the start page list uses to pick a view for
 * this item.
 */
package be.pellatix.android.news.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A start page block: a big photo article, a row of columns or a web view banner.
 */
public class Block extends Model {

    public enum BlockType {
        BIGPHOTO, COLUMNS, WEBVIEW
    }

    private BlockType type;
    private String title;
    private String url;
    private Article article;
    /**
     * Final and created empty, with no setter; callers fill it through the list getColumns
     * returns.
     */
    private final List<Column> columns = new ArrayList<Column>();

    @Override
    public ModelType getModelType() {
        return ModelType.BLOCK;
    }

    public BlockType getType() {
        return type;
    }

    public void setType(BlockType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * True only for a non-null title of at least one character; a title made of spaces still
     * counts.
     */
    public boolean hasTitle() {
        return title != null && title.length() > 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public List<Column> getColumns() {
        return columns;
    }
}
