/*
 * Shows news channels in a swipeable pager with sliding tabs. onCreate sets the HLN_24 navigation
 * root, adds the layout and starts a GetSettingsTask. When settings arrive they are stored, the
 * pager adapter is built from them, the tabs are attached and the pager moves to the requested
 * channel. CimUtil data is sent at once and again on every page selection. A page selection also
 * updates the adapter's position, its toast and the drawer menu adapter.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.MenuAdapter;
import be.pellatix.android.news.adapter.News24PagerAdapter;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.model.Channel;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.task.GetSettingsTask;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.view.menu.DrawerMenuList;

import com.android.common.view.SlidingTabLayout;

import java.util.List;

/**
 * Activity to show overview of 24 news.
 * 
 */
public class News24Activity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String EXTRA_CHANNEL_ID = "channelId";
    /**
     * Default for getLongExtra when no channel id was passed; it is also the value that selects
     * "vandaag" as the reported channel.
     */
    private static final Long UNKNOWN_CHANNEL = -1L;
    private static final String HLN_24 = "hln24";

    private ViewPager news24Pager;
    /**
     * Null until GetSettingsTask completes; getIndexByChannelId falls back to index 0 while it is
     * null.
     */
    private Settings appSettings;
    private News24PagerAdapter news24PagerAdapter;

    public static void start(Context context, Long channelId) {
        Intent intent = new Intent(context, News24Activity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the root is already in AppState while the base class sets
        // itself up.
        AppState.getInstance().setNavigationRoot(HLN_24);
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.news24);

        final long selectedChannelId = getIntent().getLongExtra(EXTRA_CHANNEL_ID, UNKNOWN_CHANNEL);

        news24Pager = findViewById(R.id.news24_pager);

        final News24Activity activity = this;

        GetSettingsTask getSettingsTask = new GetSettingsTask(this) {
            @Override
            protected void onPostExecute(Settings settings) {
                // Must be stored before getIndexByChannelId runs, because that method reads
                // appSettings; reversing the two lines would always yield index 0.
                News24Activity.this.appSettings = settings;
                final int selectedIndex = getIndexByChannelId(selectedChannelId);
                news24PagerAdapter = new News24PagerAdapter(activity, news24Pager, settings);
                news24Pager.setAdapter(news24PagerAdapter);

                // Tabs are attached only after setAdapter, since the tab strip is built from the
                // pager's adapter, and this is also where the page listener gets registered.
                configureSlidingTabLayout();

                moveToSelectedChannel(selectedIndex);
            }
        };

        addTask(getSettingsTask);
        getSettingsTask.execute();

        // No channel extra gives -1 and reports "vandaag"; an id of 42 reports "42".
        String channelId = selectedChannelId == UNKNOWN_CHANNEL ? "vandaag" : String.valueOf(selectedChannelId);
        CimUtil.sendCimData(this, channelId, "news24");
    }

    public void moveToSelectedChannel(int selectedIndex) {
        if (news24Pager != null) {
            news24Pager.setCurrentItem(selectedIndex);
        }
    }

    private void configureSlidingTabLayout() {
        SlidingTabLayout slidingTabLayout = findViewById(R.id.news24_sliding_tabs);
        // Null when the layout has no tab strip, in which case no page listener is registered
        // either.
        if (slidingTabLayout != null) {
            slidingTabLayout.setViewPager(news24Pager);
            slidingTabLayout.setOnPageChangeListener(this);
        }
    }

    /**
     * Get index by channel id
     */
    public int getIndexByChannelId(long channelId) {
        // Returns the index of the first channel with a matching id, or 0 when none matches or
        // settings are missing. For example, channel ids 5, 7, 9 with channelId 7 give 1, and
        // channelId 3 gives 0.
        int result = 0;
        if (appSettings != null) {
            List<Channel> channels = appSettings.getChannels();
            for (int i = 0; i < channels.size(); i++) {
                Channel item = channels.get(i);
                if (item.getId() == channelId) {
                    result = i;
                    break;
                }
            }
        }
        return result;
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

        // Base action-bar actions are handled first; refresh asks the pager's adapter to rebuild
        // and then still lets super decide the result.
        if (baseActionbarActionPressed(item)) {
            result = true;
        } else if (item.getItemId() == R.id.refresh) {
            if (news24Pager != null && news24Pager.getAdapter() != null) {
                news24Pager.getAdapter().notifyDataSetChanged();
            }
            result = super.onOptionsItemSelected(item);
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        /* DO NOT implement */
    }

    @Override
    public void onPageSelected(int position) {
        // In this file the listener is only registered in configureSlidingTabLayout, after
        // appSettings and news24PagerAdapter are set. Position 0 is reported as "vandaag"; any
        // other position reports the id of the channel at that index, so position 2 gives the
        // third channel's id.
        String channel = position == 0 ? "vandaag" : String.valueOf(appSettings.getChannels().get(position).getId());
        CimUtil.sendCimData(this, channel, "news24");
        news24PagerAdapter.setCurrentPosition(position);
        news24PagerAdapter.showToastIfNeeded();

        DrawerMenuList drawerMenuList = getDrawerMenuList();
        if (drawerMenuList != null) {
            // The drawer's adapter is cast to MenuAdapter so it can be told which overview page is
            // now selected.
            MenuAdapter menuAdapter = (MenuAdapter) drawerMenuList.getExpandableListAdapter();
            if (menuAdapter != null) {
                menuAdapter.newsOverviewItemChanged(this, position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        /* DO NOT implement */
    }

}
