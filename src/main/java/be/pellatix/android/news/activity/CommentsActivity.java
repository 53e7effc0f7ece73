/*
 * Shows the comments of one article. start puts the article's id and title into the launching
 * intent. onCreate reports the screen through CimUtil and calls fetchComments, which reads those
 * extras back and runs a GetCommentsTask. A non-null result adds the comments layout and fills its
 * CommentsView; a null result shows the loading error instead. The refresh menu item repeats the
 * same fetch.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Comments;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.task.GetCommentsTask;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.view.articledetail.CommentsView;

public class CommentsActivity extends BaseActivity {

    /**
     * Intent extra keys written by start and read back in fetchComments, so both sides must use
     * the same constants.
     */
    private static final String EXTRA_ARTICLE_ID = "articleId";
    private static final String EXTRA_ARTICLE_TITLE = "articleTitle";

    /**
     * Default that getLongExtra returns when the intent carries no article id, so the task
     * receives -1 rather than failing on a missing extra.
     */
    public static final Long ARTICLE_ID_UNKNOWN = -1L;

    public static void start(Context context, DPPArticle article) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, article.getId());
        intent.putExtra(EXTRA_ARTICLE_TITLE, article.getTitle());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reported once per creation only; a refresh from the menu calls fetchComments without
        // sending CimUtil data again.
        sendCimData();
        fetchComments();
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu_reload, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        if (item.getItemId() == R.id.refresh) {
            fetchComments();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Shows the loading view first, and it stays until onPostExecute swaps in either the comments
     * or the error message. The task is registered through addTask before execute starts it.
     */
    private void fetchComments() {
        showLoadingView();
        Long articleId = getIntent().getLongExtra(EXTRA_ARTICLE_ID, ARTICLE_ID_UNKNOWN);
        String articleTitle = getIntent().getStringExtra(EXTRA_ARTICLE_TITLE);
        GetCommentsTask getCommentsTask = new GetCommentsTask(this, articleId, articleTitle) {
            @Override
            protected void onPostExecute(Comments comments) {
                // A null result means the task produced no comments, so the layout is never added
                // in that case.
                if (comments != null) {
                    loadCommentsView(comments);
                } else {
                    showLoadingErrorMessage();
                }
            }
        };
        addTask(getCommentsTask);
        getCommentsTask.execute();
    }

    private void loadCommentsView(Comments comments) {
        // The comments layout is only added here, after data arrived, which is why the
        // CommentsView lookups in this class can find nothing before the first successful load.
        addContentLayout(R.layout.comments);
        CommentsView commentsView = findViewById(R.id.commentsView);
        commentsView.setContent(comments);
        // hide the "inputComments" button if SSO is not enabled
        if (!AppConfig.isSsoEnabled()) {
            findViewById(R.id.inputComments).setVisibility(View.GONE);
        }
    }

    private void sendCimData() {
        CimUtil.sendCimData(this, "other", "comments");
    }

    @Override
    protected void onPause() {
        // Before the first successful load the comments layout has not been added, so this lookup
        // returns null and the null check skips the pause call.
        CommentsView commentsView = findViewById(R.id.commentsView);

        if (commentsView != null) {
            commentsView.onPause();
        }

        super.onPause();
    }
}
