package be.pellatix.android.news.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.model.DPPArticleComponent;
import be.pellatix.android.news.model.LiveSportEvent;
import be.pellatix.android.news.model.Photo;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.AsyncTaskUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves a {@link DPPArticle} and parses the response to a java model.
 */
public class GetArticleTask extends BaseDownloadTask<Long, DPPArticle> {
    /**
     * Sent in the detail URL when the article is not opened from a top news list, i.e. when no
     * topType was set.
     */
    public static final long NO_TOPNEWS_INDEX = -1;

    private List<Long> articleIdList = new ArrayList<Long>();
    private DPPArticle.TopType topType;
    private String siteName;

    public GetArticleTask(final DataDownloadedReceiver receiver, final Context context, final View spinner) {
        super(receiver, context, spinner);
    }

    @Override
    protected DPPArticle doInBackground(Long... params) {
        try {
            // get article from backend
            final Long id = params[0];

            // topNewsIndex is 1-based. An id at list position 0 gives 1, and an id missing from
            // the list gives -1 + 1 = 0, which differs from NO_TOPNEWS_INDEX.
            long topNewsIndex = NO_TOPNEWS_INDEX;

            if (topType != null) {
                topNewsIndex = articleIdList.indexOf(id) +1;
            }

            final String articleDetailUrl = BackendV2Settings.getArticleDetailUrl(getContext(), id, topNewsIndex);
            final String json = download(articleDetailUrl);
            // Dates must match this pattern with a numeric zone offset. LiveSportEvent is
            // registered as its own type adapter.
            final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .registerTypeAdapter(LiveSportEvent.class, new LiveSportEvent())
                    .create();
            DPPArticle parsedArticle = null;
            try {
                parsedArticle = gson.fromJson(json, DPPArticle.class);
            } catch (JsonParseException ignored) {
                // a body that is no article, such as an error page, parses to no article
            }
            // Stays null unless the placeholder below is built.
            DPPArticle article = null;

            // Compared with equals because both ids are boxed Longs. A null pushed id never
            // matches.
            final boolean articleWasPushed = id.equals(AppConfig.getPushedArticleId());
            // When a pushed id yields no parsed article, a placeholder with the pushed title is
            // returned instead of null.
            if (parsedArticle == null && articleWasPushed) {
                final String pushedArticleTitle = AppConfig.getPushedArticleTitle();
                article = getDummyArticle(id, articleIdList, pushedArticleTitle);
            }

            // unset the pushed article id and title once it has been requested
            if (articleWasPushed) {
                // Cleared even when the article parsed, so a later open of the same id cannot fall
                // back to the placeholder.
                clearPushedArticleInAppConfig();
            }

            // article is only set when parsedArticle is null, so this runs exactly when parsing
            // produced an article.
            if (article == null && parsedArticle != null) {
                parsedArticle.setPhotos(listPhotos(parsedArticle));
                parsedArticle.setTopType(topType);
                parsedArticle.setSiteName(siteName);
                // Each related article gets the ids of all related articles, in the order of
                // getRelatedArticles.
                parsedArticle.setArticleIdList(articleIdList);
                final List<Long> relatedArticleIds = listRelatedArticleIds(parsedArticle);
                for (DPPArticle relatedArticle : parsedArticle.getRelatedArticles()) {
                    relatedArticle.setArticleIdList(relatedArticleIds);
                }

                return parsedArticle;
            }

            // Null when nothing parsed and the id was not the pushed one.
            return article;
        } catch (TaskCancelledException ignored) {
        }
        return null;
    }

    /**
     * Finds all photos from article {@link DPPArticleComponent}s and creates a {@link Photo} with the appropriate
     * fields filled.
     *
     * @param parsedArticle The article that was retrieved from the backend.
     * @return All {@link Photo}s from the given article
     */
    protected static List<Photo> listPhotos(final DPPArticle parsedArticle) {
        final List<Photo> photos = new ArrayList<Photo>();
        for (final DPPArticleComponent component : parsedArticle.getComponents()) {
            if (component.getType().equals("PHOTO")) {
                final Photo photo = new Photo();
                photo.setId(component.getId());
                photo.setUrl(component.getVar("full_photo_uri"));
                photo.setCaption(component.getVar("caption"));
                photo.setCredit(component.getVar("credit"));
                photos.add(photo);
            }
        }
        return photos;
    }

    /**
     * Lists all IDs from {@link DPPArticle}s in {@link DPPArticle#getRelatedArticles()}.
     *
     * @param parsedArticle The article that was retrieved from the backend.
     * @return A list of article IDs for {@link DPPArticle#getRelatedArticles()}
     */
    protected static List<Long> listRelatedArticleIds(final DPPArticle parsedArticle) {
        final ArrayList<Long> relatedArticlesIds = new ArrayList<Long>();

        for (DPPArticle relatedArticle : parsedArticle.getRelatedArticles()) {
            relatedArticlesIds.add(relatedArticle.getId());
        }

        return relatedArticlesIds;
    }

    private void clearPushedArticleInAppConfig() {
        AppConfig.setPushedArticleId(null);
        AppConfig.setPushedArticleTitle(null);
    }

    /**
     * Returns a dummy article when an article was pushed but the article was not found on the server.
     *
     * @param id The article ID.
     * @param articleIds The list of all articles in the same top news category.
     * @param pushedArticleTitle The pushed article title.
     * @return A dummy {@link DPPArticle} that serves as a place holder when the article the user wants to read, is
     *         published yet, but is not yet available to be read in a top news category.
     */
    private DPPArticle getDummyArticle(final Long id, List<Long> articleIds, String pushedArticleTitle) {
        final DPPArticle article = new DPPArticle();

        article.setId(id);
        article.setArticleIdList(articleIds);
        article.setTitle(pushedArticleTitle);
        article.getComponents().add(getTempTitle(pushedArticleTitle));
        article.getComponents().add(getTempParagraph());
        return article;
    }

    private DPPArticleComponent getTempTitle(String pushedArticleTitle) {
        final DPPArticleComponent titleComponent = new DPPArticleComponent(1L, "TITLE");
        titleComponent.addVar("title", pushedArticleTitle);
        return titleComponent;
    }

    private DPPArticleComponent getTempParagraph() {
        final DPPArticleComponent paragraphComponent = new DPPArticleComponent(2L, "PARAGRAPH");
        paragraphComponent.addVar("text", getContext().getString(R.string.dadelijk_meer));
        return paragraphComponent;
    }

    /**
     * Stores the given reference. It is read in doInBackground, so call this and the other setters
     * before executing.
     */
    public void setArticleIdList(List<Long> articleIdList) {
        this.articleIdList = articleIdList;
    }

    public void setTopType(DPPArticle.TopType topType) {
        this.topType = topType;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * Executes this task on the executor from {@link AsyncTaskUtil} where supported, otherwise with the default
     * execution.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void executeToPool(Long... ids) {
        // executeOnExecutor exists only from Honeycomb. @TargetApi covers this guarded call, and
        // older devices use plain execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(AsyncTaskUtil.getExecutor(), ids);
        } else {
            execute(ids);
        }
    }
}
