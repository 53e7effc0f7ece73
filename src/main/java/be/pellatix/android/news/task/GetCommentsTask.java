/*
 * Fetches the comments of one article on a background thread through the shared DataProvider, then
 * stamps them with the article's title and ID, which the task received at construction.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.activity.CommentsActivity;
import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.model.Comments;

public class GetCommentsTask extends AsyncTask<Void, Void, Comments> {

    private String articleTitle;
    private Long articleId;
    private Context context;

    public GetCommentsTask(Context context, Long articleId, String articleTitle) {
        this.context = context;
        this.articleId = articleId;
        this.articleTitle = articleTitle;
    }

    @Override
    protected Comments doInBackground(Void... params) {
        Comments comments = null;
        // The unknown-ID marker skips the fetch entirely, so the task yields null without calling
        // the provider.
        if (!CommentsActivity.ARTICLE_ID_UNKNOWN.equals(articleId)) {
            try {
                comments = DataProvider.getInstance().getComments(articleId, context, this);
            } catch (Throwable e) {
                // Any error from the provider ends the task with a null result.
                return comments;
            }
            comments.setTitle(articleTitle);
            comments.setArticleId(articleId);
        }
        return comments;
    }
}
