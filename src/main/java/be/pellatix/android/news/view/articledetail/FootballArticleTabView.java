/*
 * A horizontal bar of equally wide tabs, one per item string, with one tab highlighted. A tap is
 * mapped back to an index by matching the tab's tag against the items. The highlight then moves
 * and the listener is told the new index.
 */
package be.pellatix.android.news.view.articledetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab bar for the football article view.
 *
 */
@SuppressLint("ViewConstructor")
public class FootballArticleTabView extends LinearLayout implements View.OnClickListener {

    private final IFootballTabSelectListener tabSelectListener;
    private final List<FootballArticleTabItemView> tabItems = new ArrayList<FootballArticleTabItemView>();
    private final Context context;

    private List<String> items = new ArrayList<String>();
    private int mCurrentTabIndex;

    public FootballArticleTabView(Context context, List<String> items, int active, IFootballTabSelectListener tabSelectListener) {
        super(context);
        this.context = context;
        this.tabSelectListener = tabSelectListener;
        this.items = items;
        setOrientation(LinearLayout.HORIZONTAL);
        // The weight sum equals the item count and each tab has weight 1 with zero width, so with
        // 3 items each tab gets a third of the width.
        setWeightSum(items.size());

        tabItems.clear();
        LayoutParams llp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        for (String item : items) {
            addView(getTabView(item), llp);
        }

        // Not range-checked; an index outside the items leaves every tab unselected.
        mCurrentTabIndex = active;
        layoutTabView();
    }

    private FootballArticleTabItemView getTabView(String s) {
        FootballArticleTabItemView view = new FootballArticleTabItemView(context, s, this);
        tabItems.add(view);
        return view;
    }

    public void onClick(View view) {

        if (view.getTag() instanceof String) {
            String sTag = (String) view.getTag();
            int tabIndex = -1;

            // The match ignores case and the first match wins, so two titles that differ only in
            // case map to the first index.
            for (int i = 0; i < items.size(); i++) {
                String item = items.get(i);
                if (sTag.equalsIgnoreCase(item)) {
                    tabIndex = i;
                    break;
                }
            }

            // A tag that matches no item is ignored, and the listener is not notified.
            if (tabIndex == -1) {
                // should not occur
                return;
            }

            mCurrentTabIndex = tabIndex;
            layoutTabView();
            // The listener is called after the highlight has already moved.
            tabSelectListener.footballTabSelected(tabIndex);
        }
    }

    private void layoutTabView() {
        for (int i = 0; i < tabItems.size(); i++) {
            FootballArticleTabItemView view = tabItems.get(i);
            view.layoutTab(i == mCurrentTabIndex);
        }
    }

}
