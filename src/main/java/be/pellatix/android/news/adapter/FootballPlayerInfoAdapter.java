/*
 * Shows one football player in an expandable list with one or two groups. Group 0 is a header with
 * name, jersey number, position and photo, and its children are biography rows. Group 1 appears
 * only when the player has stats; it is a tab strip whose five children show the figures of the
 * selected tab. The header and tab strip are built once and cached in fields. Selecting a tab
 * rebinds the rows but keeps those caches, while the overridden notifyDataSetChanged drops both
 * caches and resets the tab to 0 so they are rebuilt from the current player.
 */
package be.pellatix.android.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.model.football.FootballPlayerBiography;
import be.pellatix.android.news.model.football.FootballPlayerStats;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.util.FontUtil;
import be.pellatix.android.news.view.articledetail.FootballArticleTabView;
import be.pellatix.android.news.view.articledetail.IFootballTabSelectListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link FootballPlayerInfoAdapter} shows the given {@link FootballPlayer} in an expandable list.
 *
 */
public class FootballPlayerInfoAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, IFootballTabSelectListener {

    /**
     * Top padding of the stats tab strip in dp, converted to pixels when the strip is built.
     */
    private static final int MARGIN = 20;
    /**
     * Cached header view, built on the first getGroupView call for group 0 and nulled by
     * notifyDataSetChanged so it is rebuilt.
     */
    private ViewGroup header;
    private FootballPlayer player;
    /**
     * Cached stats tab strip, kept and cleared the same way as the header.
     */
    private ViewGroup statsTabs;
    /**
     * Index into player.getStats() of the tab whose figures the five stats rows show;
     * footballTabSelected sets it and notifyDataSetChanged resets it to 0.
     */
    private int selectedStatisticsTab;

    public FootballPlayerInfoAdapter(final FootballPlayer player) {
        this.player = player;
    }

    public int getGroupCount() {
        // When CollectionUtil reports the stats list empty, only the biography group is shown, so
        // group 1 and its stats reads are never reached.
        return CollectionUtil.isEmpty(player.getStats()) ? 1 : 2;
    }

    public int getChildrenCount(final int groupPosition) {
        switch (groupPosition) {
            case 0:
                return player.getBiographyList().size();
            case 1:
                // Fixed rows in this order: games played, goals, assists, yellow cards, red cards,
                // matching the switches in getChild and getChildView.
                return 5;
            default:
                return 0;
        }

    }

    public Object getGroup(final int groupPosition) {
        switch (groupPosition) {
            case 0:
                return player.getBiographyList();
            case 1:
                return player.getStats();
            default:
                return null;
        }
    }

    public Object getChild(final int groupPosition, final int childPosition) {
        switch (groupPosition) {
            case 0:
                return player.getBiographyList().get(childPosition);
            case 1:
                // Reads from the stats entry of the currently selected tab; a child position
                // outside 0–4 drops through to the final return and yields null.
                final FootballPlayerStats statistics = player.getStats().get(selectedStatisticsTab);
                switch (childPosition) {
                    case 0:
                        return statistics.getGamesPlayed();
                    case 1:
                        return statistics.getGoals();
                    case 2:
                        return statistics.getAssists();
                    case 3:
                        return statistics.getYellowCards();
                    case 4:
                        return statistics.getRedCards();
                }
            default:
        }
        return null;
    }

    public long getGroupId(final int groupPosition) {
        // Ids carry no meaning here, which hasStableIds returning false reflects.
        return -1;
    }

    public long getChildId(final int groupPosition, final int childPosition) {
        return -1;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        // convertView is not reused: group 0 always gets the cached header and group 1 the cached
        // tab strip, each built on first use.
        final Context context = parent.getContext();
        switch (groupPosition) {
            case 0:
                convertView = getHeaderView(context, parent);
                break;
            case 1:
                convertView = getStatsTabView(context);
                break;
            default:
                convertView = null;
                break;
        }
        return convertView;
    }

    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        final Context context = parent.getContext();

        // A ViewHolder is attached only when a row is inflated; a recycled row already carries one
        // in its tag, which updateRow reads back.
        ViewGroup containerView = (ViewGroup) convertView;
        if (containerView == null) {
            containerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.football_player_info_row, parent, false);

            final ViewHolder viewHolder = new ViewHolder((TextView) containerView.findViewById(R.id.infoValue), (TextView) containerView.findViewById(R.id.infoDescription));
            containerView.setTag(viewHolder);
        }

        switch (groupPosition) {
            case 0:
                final FootballPlayerBiography biographyElement = player.getBiographyList().get(childPosition);
                updateRow(containerView, biographyElement.getDescription(), biographyElement.getValue(), null, context);
                break;
            case 1:
                final FootballPlayerStats statistics = player.getStats().get(selectedStatisticsTab);
                switch (childPosition) {
                    case 0:
                        // Minutes are appended after the games count with a minute mark, e.g. 12
                        // games and 980 minutes give "12 (980')".
                        updateRow(containerView, context.getString(R.string.gamesPlayed), statistics.getGamesPlayed() + " (" + statistics.getMinutesPlayed() + "')", null, context);
                        break;
                    case 1:
                        updateRow(containerView, R.string.goals, statistics.getGoals(), R.drawable.icon_goal, context);
                        break;
                    case 2:
                        updateRow(containerView, R.string.assists, statistics.getAssists(), null, context);
                        break;
                    case 3:
                        updateRow(containerView, R.string.yellow_cards, statistics.getYellowCards(), R.drawable.icon_yellow_card, context);
                        break;
                    case 4:
                        updateRow(containerView, R.string.red_cards, statistics.getRedCards(), R.drawable.icon_red_card, context);
                        break;
                }
                break;
        }

        return containerView;
    }

    /**
     * Turns a string resource and an int into text for the main overload, e.g. goals value 3
     * becomes "3".
     */
    private void updateRow(View containerView, int descriptionId, int value, Integer imageResource, Context context) {
        updateRow(containerView, context.getString(descriptionId), String.valueOf(value), imageResource, context);
    }

    /**
     * Writes value and description into the row's holder views and sets or clears an icon at the
     * end of the description.
     */
    private void updateRow(final View containerView, final CharSequence description, final CharSequence value, final Integer imageResource, final Context context) {
        final ViewHolder viewHolder = (ViewHolder) containerView.getTag();
        viewHolder.getInfoValue().setText(value);
        TextView descriptionView = viewHolder.getInfoDescription();
        descriptionView.setText(description);

        if (imageResource != null) {
            // The drawable is cast to BitmapDrawable, so each icon resource passed here must be a
            // bitmap.
            final Drawable infoIcon = context.getResources().getDrawable(imageResource);
            final Bitmap infoIconBitmap = ((BitmapDrawable) infoIcon).getBitmap();
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to the
            // bitmap's size first.
            infoIcon.setBounds(0, 0, infoIconBitmap.getWidth(), infoIconBitmap.getHeight());
            descriptionView.setCompoundDrawables(null, null, infoIcon, null);
        } else {
            // Recycled rows can still hold an icon from an earlier row, so rows without one clear
            // it explicitly.
            descriptionView.setCompoundDrawables(null, null, null, null);
        }
    }

    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return false;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
        // Returning true consumes the click, so tapping a group header does not expand or collapse
        // it.
        return true;
    }

    @Override
    public void footballTabSelected(final int tabIndex) {
        selectedStatisticsTab = tabIndex;
        // Calls the base refresh rather than the override, so the cached header and tab strip
        // survive and the selected index is not reset to 0.
        super.notifyDataSetChanged();
    }

    private View getHeaderView(final Context context, final ViewGroup parent) {
        // Returns the cached header so the player's photo is not loaded again on each rebind.
        if (header != null) {
            return header;
        }
        header = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.football_player_header, parent, false);
        // The name uses the cell background colour; jersey number and position below use the
        // position colour, and a missing number or position shows empty text.
        final int playerInfoBackgroundColor = context.getResources().getColor(R.color.footballPlayerInfoCellBackground);
        setTextOnHeaderTextView(player.getName(), R.id.playerName, playerInfoBackgroundColor, header, context);

        final int playerColor = getPlayerColor(context);
        setTextOnHeaderTextView(player.getJerseyNumber() != null ? String.valueOf(player.getJerseyNumber()) : "", R.id.playerJerseyNumber, playerColor, header, context);
        setTextOnHeaderTextView(player.getPlayingPosition() != null ? context.getString(player.getPlayingPosition().getStringResource()) : "", R.id.playerPosition, playerColor, header, context);
        if (player.getPhotoUrl() != null) {
            final ImageView photo = (ImageView) header.findViewById(R.id.playerPhoto);
            // Clears any earlier image, then loads the photo through the image loader with memory
            // and disk caching enabled.
            photo.setImageDrawable(null);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photo.setBackgroundColor(Color.WHITE);
            final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
            BitmapUtil.getImageLoader(context).displayImage(BackendV2Settings.getPhotoUrl(player.getPhotoUrl(), context), photo, displayOptions);
        }
        return header;
    }

    private int getPlayerColor(final Context context) {
        // Uses the playing position's own background colour, or a fallback colour resource when no
        // position is set.
        return player.getPlayingPosition() == null ? context.getResources().getColor(R.color.footballPlayerPositionUnknownColor) : player.getPlayingPosition().getBackgroundColor();
    }

    @SuppressWarnings("deprecation")
    private ViewGroup getStatsTabView(final Context context) {
        if (statsTabs != null) {
            return statsTabs;
        }
        statsTabs = new LinearLayout(context);

        statsTabs.setBackgroundColor(Color.WHITE);
        statsTabs.setPadding(0, DimensionUtil.dpToPixels(context, MARGIN), 0, 0);

        // Fills the strip with one tab view built from the stats names, registering this adapter
        // as the listener that receives tab selections.
        statsTabs.addView(new FootballArticleTabView(context, getTabTitles(), 0, this), new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return statsTabs;
    }

    private List<String> getTabTitles() {
        // One title per stats entry, in list order, so a tab index is also an index into
        // player.getStats().
        final List<String> titles = new ArrayList<String>(player.getStats().size());
        for (final FootballPlayerStats stat : player.getStats()) {
            titles.add(stat.getName());
        }
        return titles;
    }

    /**
     * backgroundColorId holds a resolved colour value, not a resource id; it is passed straight to
     * setBackgroundColor.
     */
    private static void setTextOnHeaderTextView(final CharSequence text, final int textViewId, final int backgroundColorId,
                                                final View header, final Context context) {
        final TextView textView = (TextView) header.findViewById(textViewId);
        textView.setText(text);
        textView.setTypeface(FontUtil.getBebasNeueFont(context));
        textView.setBackgroundColor(backgroundColorId);
    }

    public void setPlayer(final FootballPlayer player) {
        // Only swaps the reference; the cached views still show the previous player until
        // notifyDataSetChanged clears them.
        this.player = player;
    }

    @Override
    public void notifyDataSetChanged() {
        // Drops both cached views and the tab choice so the next getGroupView builds them from the
        // current player.
        header = null;
        statsTabs = null;
        selectedStatisticsTab = 0;
        super.notifyDataSetChanged();
    }

    /**
     * Holds a row's value and description TextViews in the row's tag so rebinding skips
     * findViewById.
     */
    private static class ViewHolder {

        private final TextView infoValue;
        private final TextView infoDescription;

        private ViewHolder(final TextView infoValue, final TextView infoDescription) {
            this.infoValue = infoValue;
            this.infoDescription = infoDescription;
        }

        public TextView getInfoValue() {
            return infoValue;
        }

        public TextView getInfoDescription() {
            return infoDescription;
        }
    }
}
