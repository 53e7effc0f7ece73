/*
 * Builds the navigation drawer as an expandable list whose groups come from string resources, app
 * configuration and settings fetched in the background. initMenu registers the SSO and
 * menu-selection receivers, then adds the home and account groups. It then starts a
 * GetSettingsTask whose result, or its cancellation, adds the overview group of channels and the
 * optional region item. Receiver callbacks retitle items and refresh the adapter. activityFinished
 * must be called when the host finishes, to cancel the task and unregister the receivers
 * registered at construction.
 */
package be.pellatix.android.news.view.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.MenuAdapter;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Channel;
import be.pellatix.android.news.model.MenuItem;
import be.pellatix.android.news.model.MenuItem.ContentType;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.receiver.LocalReceiver;
import be.pellatix.android.news.receiver.MenuItemSelectionHandler;
import be.pellatix.android.news.receiver.MenuItemSelectionReceiver;
import be.pellatix.android.news.receiver.SsoHandler;
import be.pellatix.android.news.receiver.SsoReceiver;
import be.pellatix.android.news.task.GetSettingsTask;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerMenuList extends ExpandableListView implements SsoHandler, MenuItemSelectionHandler {

    /**
     * Group indexes passed to the adapter's addGroup; the home group is always added first.
     */
    public static final int HOME_ITEMS_GROUP = 0;
    public static final int OVERVIEW_ITEMS_GROUP = 1;
    /**
     * TODAY_ITEM_POSITION matches the home group's order, where the today item is added second.
     * REGION_ITEM_POSITION is where the region item is inserted among the channels.
     */
    public static final int TODAY_ITEM_POSITION = 1;
    public static final int REGION_ITEM_POSITION = 2;

    /**
     * Created in the field initializer with this view as their handler, so both exist before
     * initMenu registers them.
     */
    private final LocalReceiver[] receivers = new LocalReceiver[]{
              new SsoReceiver(this),
              new MenuItemSelectionReceiver(this)
    };
    private MenuAdapter menuAdapter;
    private MenuItem accountMenuItem;
    private MenuItem regionMenuItem;
    private GetSettingsTask settingsTask;
    private MenuItem searchMenuItem;


    public DrawerMenuList(Context context) {
        super(context);
        initMenu();
    }

    public DrawerMenuList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMenu();
    }

    /**
     * The adapter is set before expandAllGroups, which reads its group count. The settings task
     * starts only after the adapter exists, because its callbacks add a group to it.
     */
    private void initMenu() {
        LocalReceiver.register(getContext(), receivers);
        menuAdapter = new MenuAdapter(getContext());
        menuAdapter.addGroup(initHomeGroup(), HOME_ITEMS_GROUP);
        menuAdapter.addGroup(initAccountGroup(), 1);
        setAdapter(menuAdapter);
        expandAllGroups();
        initOverviewGroup();
        setOnGroupClickListener(menuAdapter);
        setOnChildClickListener(menuAdapter);
    }

    private List<MenuItem> initHomeGroup() {
        List<MenuItem> homeGroup = new ArrayList<MenuItem>();
        Resources res = getResources();
        homeGroup.add(new MenuItem(res.getString(R.string.menuHome), R.drawable.icon_menu_home, ContentType.HOME));
        homeGroup.add(new MenuItem(res.getString(R.string.today), R.drawable.icon_menu_vandaag, ContentType.NEWS24));
        homeGroup.add(new MenuItem(res.getString(R.string.menuTop10), R.drawable.icon_menu_top10, ContentType.TOP10));
        homeGroup.add(new MenuItem(res.getString(R.string.menuPhoto), R.drawable.icon_menu_inbeeld, ContentType.PHOTO));
        // Kept in a field for getSearchMenuItem. Its title is the menuSearch string formatted with
        // the app name.
        searchMenuItem = new MenuItem(res.getString(R.string.menuSearch, res.getString(R.string.appName)), R.drawable.icon_menu_search, ContentType.SEARCH);
        homeGroup.add(searchMenuItem);
        return homeGroup;
    }

    private void initOverviewGroup() {
        // The region item is created before the task runs so both task callbacks can place it and
        // the later receiver callbacks can retitle it.
        if (AppConfig.menuHasRegion()) {
            regionMenuItem = new MenuItem(getRegioMenuItemTitle(), 0, ContentType.REGION);
        }
        settingsTask = new GetSettingsTask(getContext()) {

            @Override
            protected void onPostExecute(Settings result) {
                addOverviewItems(result);
            }

            // AsyncTask runs onCancelled instead of onPostExecute once activityFinished cancels
            // it. The overview group is then still added, holding at most the region item.
            @Override
            protected void onCancelled() {
                addOverviewItems(null);
            }

            private void addOverviewItems(Settings result) {
                menuAdapter.addGroup(getOverviewMenuItems(result, regionMenuItem), OVERVIEW_ITEMS_GROUP);
                // Expands again so the newly added group also shows open, then tells the list to
                // redraw.
                expandAllGroups();
                menuAdapter.notifyDataSetChanged();
            }
        };
        settingsTask.execute();
    }

    /**
     * Only channels with a positive id become items. With region enabled, the region item goes in
     * at index min(2, size): with five channels it becomes the third item, and with one channel it
     * is appended after it. Without settings, the result is either the region item alone in a
     * fixed-size Arrays.asList list or an empty list.
     */
    protected static List<MenuItem> getOverviewMenuItems(Settings settings, MenuItem regionMenuItem) {
        List<MenuItem> overviewGroup;
        if (settings != null) {
            overviewGroup = new ArrayList<MenuItem>();
            for (Channel channel : settings.getChannels()) {
                if (channel.getId() > 0) {
                    overviewGroup.add(new MenuItem(channel.getId(), channel.getName(), 0, ContentType.NEWS24));
                }
            }
            if (AppConfig.menuHasRegion()) {
                overviewGroup.add(Math.min(REGION_ITEM_POSITION, overviewGroup.size()), regionMenuItem);
            }
        } else if (AppConfig.menuHasRegion()) {
            overviewGroup = Arrays.asList(regionMenuItem);
        } else {
            overviewGroup = new ArrayList<MenuItem>(0);
        }
        return overviewGroup;
    }

    /**
     * Starts from the menuRegio label and appends ": " and the favourite site's name only when
     * both user data and a favourite site exist.
     */
    private String getRegioMenuItemTitle() {
        UserData userData = UserUtil.getUserData(getContext());
        String title = getResources().getString(R.string.menuRegio);
        if (userData != null) {
            DPPSite favSite = userData.getFavoriteSite();
            if (favSite != null) {
                title += ": " + favSite.getName();
            }
        }
        return title;
    }

    private MenuItem getUsePolicyMenuItem() {
        Resources res = getResources();
        // Joins the app name, the app version and the use-policy label, with a bar before the
        // label.
        String title = String.format("%s %s | %s", res.getString(R.string.app_name), AppConfig.getAppVersion(), res.getString(R.string.menuUsePolicy));
        return new MenuItem(title, 0, ContentType.USE_POLICY);
    }

    private List<MenuItem> initAccountGroup(){
        List<MenuItem> accountGroup = new ArrayList<MenuItem>();
        if(AppConfig.isSsoEnabled()){
            // A stored access token counts as logged in; the account item exists only when SSO is
            // enabled.
            boolean loggedIn = PreferencesUtil.getAccessToken(getContext()) != null;
            accountMenuItem = new MenuItem(getAccountMenuItemTitle(loggedIn), R.drawable.icon_menu_aanmelden, MenuItem.ContentType.ACCOUNT);
            accountGroup.add(accountMenuItem);
        }
        accountGroup.add(new MenuItem(getResources().getString(R.string.menuPush), R.drawable.icon_menu_push, ContentType.PUSH));
        accountGroup.add(getUsePolicyMenuItem());
        return accountGroup;
    }

    private String getAccountMenuItemTitle(boolean userLoggedIn){
        return userLoggedIn ? getResources().getString(R.string.menuAccountLogout) : getResources().getString(R.string.menuAccountLogin);
    }

    /**
     * Expands every group the adapter reports at the time of the call, so it runs again whenever a
     * group is added.
     */
    private void expandAllGroups(){
        for (int poz = 0; poz < menuAdapter.getGroupCount(); poz++) {
            expandGroup(poz);
        }
    }

    /**
     * SsoHandler callback: sets the login or logout title from the new state and, when the region
     * item is configured, rebuilds its title from the current user data.
     */
    @Override
    public void loginFlowDone(boolean isLoggedIn) {
        accountMenuItem.setTitle(getAccountMenuItemTitle(isLoggedIn));
        if (AppConfig.menuHasRegion()) {
            regionMenuItem.setTitle(getRegioMenuItemTitle());
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the region title, which depends on the stored favourite site, then redraws the
     * list.
     */
    @Override
    public void actionDone() {
        if (AppConfig.menuHasRegion()) {
            regionMenuItem.setTitle(getRegioMenuItemTitle());
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Only redraws the rows from the adapter's current data.
     */
    @Override
    public void itemSelected() {
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Balances the registration done in initMenu. Cancelling with interruption makes an unfinished
     * task end in onCancelled.
     */
    public void activityFinished() {
        if (settingsTask != null) {
            settingsTask.cancel(true);
        }
        LocalReceiver.unregister(getContext(),receivers);
    }

    /**
     * Returns the same instance that was placed in the home group.
     */
    public MenuItem getSearchMenuItem() {
        return searchMenuItem;
    }
}
