/*
 * Base for list screens whose rows open the article detail. A click on a row that holds a
 * DPPArticle logs a tracking event with the subclass's category and action and the article title.
 * It then opens the detail with all of the adapter's article ids, starting at that article. On
 * pause it updates BaseActivity's shared wasClosed flag.
 */
package be.pellatix.android.news.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import be.pellatix.android.news.adapter.News24ListAdapter;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.model.DPPArticle;

public abstract class BaseListActivity extends BaseActionBarActivity {

    protected News24ListAdapter listAdapter;

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.wasClosed = BaseActivity.isApplicationSentToBackground(this);
    }

    /**
     * listAdapter must be set before any click arrives, since the listener reads it on every
     * click.
     */
    protected void setListViewOnItemClickListener() {
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                Object item = listAdapter.getItem(position);
                // Rows that aren't DPPArticle instances do nothing on click.
                if (item != null && item instanceof DPPArticle) {
                    DPPArticle dppArticle = (DPPArticle) item;
                    trackTapHeadline(dppArticle);
                    ScreenSelector.goToDetail(BaseListActivity.this, listAdapter.getArticleIds(), dppArticle.getId(), true, false, null);
                }
            }
        });
    }

    private void trackTapHeadline(DPPArticle dppArticle) {
        AppState.getInstance().trackEvent(getTrackCategory(), getTrackAction(), dppArticle.getTitle());
    }

    protected abstract ListView getListView();

    protected abstract String getTrackAction();

    protected abstract String getTrackCategory();


}
