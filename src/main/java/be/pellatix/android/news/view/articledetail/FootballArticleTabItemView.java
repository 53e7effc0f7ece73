/*
 * One tab of the football tab bar: a centred title with an up arrow pinned to the bottom centre.
 * It is tagged with its title so the shared click listener can tell the tabs apart. layoutTab
 * switches it between the selected and unselected look.
 */
package be.pellatix.android.news.view.articledetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.util.FontUtil;

/**
 * A simple tab item for the football article tab bar.
 * 
 */
@SuppressLint("ViewConstructor")
public class FootballArticleTabItemView extends RelativeLayout {

	private static final int TAB_TITLE_FONT_SIZE = 20;
	private static final int PADDING = 10;

    private final TextView tabTitle;
    private final ImageView indicator;
    private final Context context;

    public FootballArticleTabItemView(Context context, CharSequence title, View.OnClickListener onClickListener) {
        super(context);
        this.context = context;

        tabTitle = new TextView(context);
        tabTitle.setTypeface(FontUtil.getBebasNeueFont(context));
        // Set in sp, so the title follows the user's font scale.
        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TITLE_FONT_SIZE);
        tabTitle.setText(title);
        // Here PADDING is used as raw pixels, 10 px above and below, unlike the density-scaled
        // arrow size.
        tabTitle.setPadding(0, PADDING, 0, PADDING);
        tabTitle.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is the value RelativeLayout uses for an enabled rule (RelativeLayout.TRUE).
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        addView(tabTitle, rlp);

        // FootballArticleTabView matches this tag against its item list when the tab is clicked.
        setTag(title);
        setOnClickListener(onClickListener);

        indicator = new ImageView(context);
        indicator.setImageResource(R.drawable.arrow_up);
        // The arrow is PADDING x 5 dp, scaled by the full density before converting to px, e.g. 1.5
        // gives 15x7 px and 3.0 gives 30x15 px.
        rlp = new RelativeLayout.LayoutParams((int) (PADDING * AppConfig.screenDensity), (int) (5 * AppConfig.screenDensity));
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        addView(indicator, rlp);
    }

    public void layoutTab(boolean selectedTab) {
        // Selected tabs get the publication colour background, a white title and a visible arrow;
        // unselected ones get a black background, a grey title and the arrow removed from the
        // layout.
        setBackgroundColor(selectedTab ? context.getResources().getColor(R.color.publicationColor) : Color.BLACK);
        tabTitle.setTextColor(selectedTab ? Color.WHITE : Color.GRAY);
        indicator.setVisibility(selectedTab ? VISIBLE : GONE);
    }
}
