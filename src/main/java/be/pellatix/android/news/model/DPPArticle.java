/*
 * Models a full article: header fields, four lists (body components, related articles, live
 * events, photos) and three fields set after loading: the article ids of the list it was opened
 * from, its top list and its site name. It serves as a ShareElement through getTitle, getShareUri
 * and getShareHashTag. The four lists start empty, but articleIdList and topType stay null until
 * set.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An article as the articles call returns it: body components, photos, live events and related
 * articles. The app adds the list it was opened from, its top list and its regional site.
 */
public class DPPArticle implements Serializable, ShareElement {

    /**
     * The top-10 lists, with the navigation root and audience measurement sub-page of each.
     */
    public enum TopType {
        /**
         * Both entries share the navigation root "top10" and differ only in the measurement
         * sub-page, so code telling them apart must compare the enum or getCimSub, not the root.
         */
        TOP_10_MOST_READ("top10", "mostread"), TOP_10_EDITORS("top10", "editors");

        private final String navigationRoot;
        private final String cimSub;

        TopType(String navigationRoot, String cimSub) {
            this.navigationRoot = navigationRoot;
            this.cimSub = cimSub;
        }

        public String getNavigationRoot() {
            return navigationRoot;
        }

        public String getCimSub() {
            return cimSub;
        }
    }

    /**
     * Boxed, so null means no id; compare it with equals, not ==.
     */
    private Long id;
    private String title;
    /**
     * label, category, categoryId, numberOfComments, photoUri, publicationDate, shareUri and
     * shareHashTag have getters only; nothing in this class writes them.
     */
    private String label;
    private String category;
    private long categoryId;
    private String numberOfComments;
    private String photoUri;
    private Date publicationDate;
    private String shareUri;
    private String shareHashTag;
    /**
     * components, relatedArticles and events have no setter, so callers add to them through the
     * lists their getters return.
     */
    private List<DPPArticleComponent> components = new ArrayList<DPPArticleComponent>();
    private List<DPPArticle> relatedArticles = new ArrayList<DPPArticle>();
    private List<LiveSportEvent> events = new ArrayList<LiveSportEvent>();
    private List<Photo> photos = new ArrayList<Photo>();
    /**
     * Null until setArticleIdList is called, so callers must check before walking it.
     */
    private List<Long> articleIdList;
    /**
     * Null when no top list was set for the article.
     */
    private TopType topType;
    private String siteName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public String getCategory() {
        return category;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getNumberOfComments() {
        return numberOfComments;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }

    @Override
    public String getShareUri() {
        return shareUri;
    }

    @Override
    public String getShareHashTag() {
        return shareHashTag;
    }

    public List<DPPArticleComponent> getComponents() {
        return components;
    }

    public List<DPPArticle> getRelatedArticles() {
        return relatedArticles;
    }

    public List<LiveSportEvent> getEvents() {
        return events;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Keeps the passed list itself instead of copying it, so later changes to that list show here;
     * passing null makes getPhotos return null.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<Long> getArticleIdList() {
        return articleIdList;
    }

    public void setArticleIdList(List<Long> articleIdList) {
        this.articleIdList = articleIdList;
    }

    public TopType getTopType() {
        return topType;
    }

    public void setTopType(TopType topType) {
        this.topType = topType;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
