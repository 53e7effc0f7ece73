/*
 * Backs the navigation drawer's expandable menu, where each group is a list of MenuItem and only
 * groups 1 and 2 show a title. Each row is highlighted when it matches AppState's current menu
 * item; on the start page only the first item is highlighted, and only when the page content has
 * no type. A child click opens the screen for the item's content type, may finish the current
 * activity, closes the drawer, stores the item as current in AppState and sends a local broadcast
 * through MenuItemSelectionReceiver. newsOverviewItemChanged maps a news overview position to a
 * menu item and records and broadcasts it the same way. The context is cast to Activity and
 * BaseActionBarActivity, so it must be such an activity.
 */
package be.pellatix.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.AuthenticationActivity;
import be.pellatix.android.news.activity.BaseActionBarActivity;
import be.pellatix.android.news.activity.InAppWebViewActivity;
import be.pellatix.android.news.activity.News24Activity;
import be.pellatix.android.news.activity.PhotoOverviewActivity;
import be.pellatix.android.news.activity.PushMessageActivity;
import be.pellatix.android.news.activity.RegionOverviewActivity;
import be.pellatix.android.news.activity.StartpageActivity;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.model.MenuItem;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.receiver.MenuItemSelectionReceiver;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.MenuUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    /**
     * Result code set on the activity when the Home item is chosen, before the activity may be
     * finished below.
     */
    public static final int HOME_BUTTON_RESULT = 99;
    private final Context mContext;
    /**
     * Groups in display order; group indexes also decide header titles and the mapping in
     * newsOverviewItemChanged.
     */
    private final List<List<MenuItem>> menuItemsByGroup = new ArrayList<List<MenuItem>>();

    public MenuAdapter(Context context) {
        mContext = context;
    }

    /**
     * Empty or skipped lists leave no slot, and ArrayList.add throws IndexOutOfBoundsException
     * when the index exceeds the current size, e.g. adding at 1 after an empty group 0 was
     * skipped.
     */
    public void addGroup(List<MenuItem> menuItems, int groupPossition) {
        if (CollectionUtil.isNotEmpty(menuItems)) {
            menuItemsByGroup.add(groupPossition, menuItems);
        }
    }

    @Override
    public int getGroupCount() {
        return menuItemsByGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).size();
    }

    @Override
    public List<MenuItem> getGroup(int groupPosition) {
        return menuItemsByGroup.get(groupPosition);
    }

    @Override
    public MenuItem getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are all 0 and not stable, so the list cannot tell items apart by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView;
        // Group 0 gets a blank View so it has no visible header; convertView is ignored and every
        // other group inflates a new cell.
        if (groupPosition == 0) {
            groupView = new View(mContext);
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            groupView = inflater.inflate(R.layout.menu_group_cell, null);
            TextView groupTitle = (TextView) groupView.findViewById(R.id.menuGroupTitle);
            Resources res = mContext.getResources();
            switch (groupPosition) {
                case 1:
                    groupTitle.setText(res.getString(R.string.menuGroupOverview));
                    break;
                case 2:
                    groupTitle.setText(res.getString(R.string.menuGroupSettings));
                    break;
            }
        }
        return groupView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.menu_item_cell, null);
        }

        // On the start page, highlighting follows the page content instead of AppState's current
        // item.
        boolean isHome = mContext instanceof StartpageActivity;
        MenuItem menuItem = getChild(groupPosition, childPosition);
        MenuItem currentMenuItem = AppState.getInstance().getCurrentMenuItem();

        if (isHome) {
            StartpageActivity startpageActivity = (StartpageActivity) mContext;

            Startpage content = startpageActivity.getDPPView().getContent();
            // Only the first item of group 0 is highlighted, and only while the start page content
            // has a null type.
            if (groupPosition == 0 && childPosition == 0 && content.getType() == null) {
                view.setBackgroundColor(Color.LTGRAY);
            } else {
                view.setBackgroundColor(Color.WHITE);
            }
        } else if (currentMenuItem != null && menuItem.equals(currentMenuItem)) {
            view.setBackgroundColor(Color.LTGRAY);
        } else {
            view.setBackgroundColor(Color.WHITE);
        }

        TextView itemTitle = (TextView) view.findViewById(R.id.menuItemTitle);
        ImageView iconView = (ImageView) view.findViewById(R.id.menuItemIcon);
        itemTitle.setText(menuItem.getTitle());

        // An icon id of 0 or less means no icon; INVISIBLE keeps the icon's space so titles stay
        // aligned.
        if (menuItem.getIconResId() > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(menuItem.getIconResId());
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }

        // The use-policy item gets smaller text and no icon; other items reset to size 16 because
        // recycled rows may keep the smaller size.
        if (menuItem.getContentType() == MenuItem.ContentType.USE_POLICY) {
            itemTitle.setTextSize(12);
            iconView.setVisibility(View.GONE);
        } else {
            itemTitle.setTextSize(16);
        }


        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View v, int groupPosition, int childPosition, long id) {
        boolean finishActivityIfNeeded = true;
        // Highlights the tapped row at once, before any navigation.
        v.setBackgroundColor(Color.LTGRAY); // for the Home position

        MenuItem clickedItem = getChild(groupPosition, childPosition);
        boolean equalsSearchType = clickedItem.getContentType().equals(MenuItem.ContentType.SEARCH);
        boolean isCurrentMenuItem = clickedItem.equals(AppState.getInstance().getCurrentMenuItem());
        // Tapping the current item only closes the drawer; search always runs again even when it
        // is current.
        if (!equalsSearchType && isCurrentMenuItem) {
            closeDrawer();
            return true;
        }
        switch (clickedItem.getContentType()) {
            case HOME:
                ((Activity) mContext).setResult(HOME_BUTTON_RESULT);
                break;
            case NEWS24:
                // Already in the News24 screen: switch to the item's channel tab without
                // finishing; a null content id selects tab 0.
                if (mContext instanceof News24Activity) {
                    finishActivityIfNeeded = false;
                    int selectionTabIndex = 0;
                    if (clickedItem.getContentId() != null) {
                        selectionTabIndex = ((News24Activity) mContext).getIndexByChannelId(clickedItem.getContentId());
                    }
                    ((News24Activity) mContext).moveToSelectedChannel(selectionTabIndex);
                } else {
                    // Any other screen starts News24 with the item's content id and is finished
                    // below as MenuUtil decides.
                    News24Activity.start(mContext, clickedItem.getContentId());
                }

                break;
            case TOP10:
                ScreenSelector.gotoTopNews(mContext, null, DPPArticle.TopType.TOP_10_MOST_READ);
                break;
            case PHOTO:
                PhotoOverviewActivity.start(mContext, BackendV2Settings.getPhotoOverviewUrl(mContext),
                        AppState.getInstance().getRootNavigationId());
                break;
            case SEARCH:
                // Search stores the activity to close while searching and returns early, so the
                // current menu item and broadcast stay unchanged.
                BaseActionBarActivity activity = (BaseActionBarActivity) mContext;
                AppState.getInstance().setActivityToCloseWhenSearching(activity);
                activity.onSearchRequested();
                closeDrawer();
                return true;
            case REGION:
                RegionOverviewActivity.start(mContext);
                break;
            case ACCOUNT:
                AuthenticationActivity.start(mContext, null, -1);
                break;
            case PUSH:
                PushMessageActivity.start(mContext, false);
                break;
            case USE_POLICY:
                InAppWebViewActivity.start(mContext.getString(R.string.about_url), true, mContext);
                break;
            default:
                break;
        }

        if (finishActivityIfNeeded) {
            MenuUtil.finishActivityIfNeeded(mContext);
        }

        closeDrawer();
        // Records the item as current after navigation starts; the broadcast lets receivers
        // refresh their highlight.
        AppState.getInstance().setCurrentMenuItem(clickedItem);

        // Notify receivers that the selected menu item changed
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(MenuItemSelectionReceiver.createIntent());

        return true;
    }


    private void closeDrawer() {
        BaseActionBarActivity activity = (BaseActionBarActivity) mContext;
        activity.closeDrawer();
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View v, int groupPosition, long id) {
        // Consumes group clicks so groups are not toggled by taps.
        return true;
    }

    /**
     * Notify the menu adapter that the user scrolled to a new news overview
     *
     * @param context Needed to send a broadcast
     * @param position The last recent page they are on
     */
    public void newsOverviewItemChanged(Context context, int position) {
        // Positions 0–2 always shift down by one; higher positions shift only when the menu has no
        // region item. E.g. 0 becomes -1, giving child 1 of group 0; 2 becomes child 1 of group 1;
        // 4 becomes child 3 without region and child 4 with it.
        if (position > 2) {
            if (!AppConfig.menuHasRegion()) {
                position--;
            }
        } else {
            position--;
        }


        MenuItem menuItem;
        if (position < 0) {
            menuItem = getChild(0, 1);
        } else {
            menuItem = getChild(1, position);
        }

        AppState.getInstance().setCurrentMenuItem(menuItem);
        LocalBroadcastManager.getInstance(context).sendBroadcast(MenuItemSelectionReceiver.createIntent());
    }
}
