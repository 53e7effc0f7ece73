/*
 * Base for article detail screens that adds sharing, a comments link, previous/next paging and a
 * retry on reconnect to DPPActivity. The share button is disabled at creation, on each click and
 * on each page change. It is enabled again only by showShareButton or by any result arriving in
 * onActivityResult. A connectivity receiver lives from onResume to onPause, and page position and
 * last-article state are buffered until the options menu exists.
 */
package be.pellatix.android.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.util.BroadcastUtil;
import be.pellatix.android.news.util.ConnectionUtil;
import be.pellatix.android.news.util.MenuUtil;
import be.pellatix.android.news.util.ShareUtil;
import be.pellatix.android.news.view.DPPArticleView;

import java.io.Serializable;

public abstract class DPPArticleActivity<Content extends Serializable> extends DPPActivity<Content> {

    /**
     * Comment-count value meaning comments are turned off; setNrOfComments hides the reactions
     * view when it sees it.
     */
    private static final String COMMENTS_DISABLED = "-1";

    /**
     * Result code sent when 'Up' is tapped.
     */
    private static final int RESULT_CODE_UP_TAPPED = 1;

    /**
     * Null until onCreateOptionsMenu runs; while null, invalidateMenuForPageChange only stores its
     * arguments in the two fields below.
     */
    private Menu actionbarMenu;
    private int openedArticlePosition;
    private boolean openedArticleIsLast;
    private View shareButton;
    private BroadcastReceiver connectivityReceiver;
    private boolean ignoreNextConnectivityBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareButton = findViewById(R.id.shareImage);
        // won't allow sharing until article is loaded
        shareButton.setEnabled(false);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // disable button (if clicked too quickly); it is enabled
                // again when the sharing activity returns
                shareButton.setEnabled(false);
                DPPArticle article = getDPPView().getCurrentArticle();
                ShareUtil.shareArticle(article, DPPArticleActivity.this);
            }
        });
        View reactionsView = findViewById(R.id.reactionsView);
        reactionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComments();
            }
        });

        // Created once and reused, so each onResume registers and each onPause unregisters the
        // same receiver instance.
        connectivityReceiver = getConnectivityReceiver();
    }

    @Override
    public abstract DPPArticleView getDPPView();

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CONNECTIVITY_CHANGE is a sticky broadcast, so registering delivers the current state
        // immediately; the flag lets onReceive consume that first delivery on every resume.
        ignoreNextConnectivityBroadcast = true;
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so connectivity changes are only acted on
        // while the activity is in the foreground.
        BroadcastUtil.unregisterReceiverQuietly(connectivityReceiver, this);
    }

    private BroadcastReceiver getConnectivityReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // do not refresh the articles on initial receiving, only on change
                if (ignoreNextConnectivityBroadcast) {
                    ignoreNextConnectivityBroadcast = false;
                } else {
                    DPPArticleView articleView = getDPPView();
                    // Only a change that leaves the device online retries the failed articles;
                    // going offline does nothing.
                    if (ConnectionUtil.isOnline()) {
                        articleView.refreshAllFailedArticles();
                    }
                }
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        if (item.getItemId() == android.R.id.home) {
            // The result code is set before finish so the activity that opened this one receives
            // it in its own onActivityResult.
            setResult(RESULT_CODE_UP_TAPPED);
            // click on application icon, close this activity
            finish();
        } else if (item.getItemId() == R.id.previous) {
            getDPPView().goToPreviousArticle();
        } else if (item.getItemId() == R.id.next) {
            getDPPView().goToNextArticle();
        } else {
            DPPArticle currentArticle = getDPPView().getCurrentArticle();
            // With no current article, result stays true and the item is treated as handled
            // without reaching DPPActivity; otherwise result is false only when super declines the
            // item.
            if (currentArticle != null && !super.onOptionsItemSelected(item)) {
                result = false;
            }
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the activity opened from here returns RESULT_CODE_UP_TAPPED, the same code is
        // passed on and this one finishes too, so one Up tap closes a whole chain of these
        // screens.
        if (RESULT_CODE_UP_TAPPED == resultCode) {
            setResult(RESULT_CODE_UP_TAPPED);
            finish();
        }

        if (shareButton != null) {
            shareButton.setEnabled(true);
        }
    }

    private void showComments() {
        DPPArticleView articleView = getDPPView();
        // Only the view is checked for null here; the current article is passed straight to
        // CommentsActivity.start, which reads its id and title.
        if (articleView != null) {
            DPPArticle article = articleView.getCurrentArticle();
            CommentsActivity.start(this, article);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu_article, menu);

        // The menu is stored before the call, so invalidateMenuForPageChange takes its menu branch
        // and applies the position and last flag buffered earlier.
        this.actionbarMenu = menu;
        invalidateMenuForPageChange(openedArticlePosition, openedArticleIsLast);

        return true;
    }

    /**
     * Change what is shown in the action bar when the selected article position changes or the menu is created.
     */
    public void invalidateMenuForPageChange(int position, boolean lastArticle) {
        if (actionbarMenu != null) {
            for (int i = 0; i < actionbarMenu.size(); ++i) {
                MenuItem menuItem = actionbarMenu.getItem(i);
                // Every item gets both flags, for example position 0 of a one-article list with
                // lastArticle true passes true and true.
                MenuUtil.setArrowState(menuItem, position == 0, lastArticle);
            }
        } else {
            // Kept so that onCreateOptionsMenu can replay the latest page state once the menu
            // exists.
            openedArticlePosition = position;
            openedArticleIsLast = lastArticle;
        }

        // disable button until a new article is fully loaded again
        if (shareButton != null) {
            shareButton.setEnabled(false);
        }
    }

    @Override
    public String getActivityTitle() {
        return "detail";
    }

    public void setNrOfComments(DPPArticle article) {
        TextView nrOfReactionsTextView = findViewById(R.id.nrOfReactionsTextView);
        TextView reactionsTextView = findViewById(R.id.reactionsTextView);
        View reactionsView = findViewById(R.id.reactionsView);

        // A null article or a count of "-1" hides the reactions view with INVISIBLE, which keeps
        // its space in the layout.
        if (article == null || COMMENTS_DISABLED.equals(article.getNumberOfComments())) {
            nrOfReactionsTextView.setText(null);
            reactionsView.setVisibility(View.INVISIBLE);
        } else {
            nrOfReactionsTextView.setText(article.getNumberOfComments());
            reactionsView.setVisibility(View.VISIBLE);
            // Compares the text just set with "1", so a count of "1" gets the singular label while
            // "0" or "12" get the plural one.
            reactionsTextView.setText("1".equals(nrOfReactionsTextView.getText()) ? R.string.comment : R.string.comments);
        }
    }

    /**
     * Alongside onActivityResult, the only place that re-enables sharing after the disabling in
     * onCreate, on click and on page change.
     */
    public void showShareButton() {
        if (shareButton != null) {
            shareButton.setEnabled(true);
        }
    }
}
