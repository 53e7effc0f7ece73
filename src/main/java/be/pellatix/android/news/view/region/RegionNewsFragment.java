/*
 * Shows a region's latest news as a list. onCreate reads the DPPSite from the "site" argument and
 * sends CIM page data. startDownloadTask hides the list and runs a DownloadRegionNewsTask for that
 * site. downloadTaskSuccess fills the list with a RegionNewsAdapter and sends taps to the article
 * detail screen. These methods override BaseFragment hooks, so the ListView bound in loadViews
 * from the getViewId layout must exist before a download starts.
 */
package be.pellatix.android.news.view.region;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.RegionNewsAdapter;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.regio.RegionNews;
import be.pellatix.android.news.task.DownloadRegionNewsTask;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.view.BaseFragment;

import java.util.List;

public class RegionNewsFragment extends BaseFragment {

    private ListView regionListView;
    private DownloadRegionNewsTask downloadRegionNewsTask;

    /**
     * Maximum number of news items requested per download, passed as the task's second argument.
     */
    private final static long LIMIT = 20;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.dppSite = (DPPSite) getArguments().get("site");
    	sendCimDataForSite();
    }

    @Override
    protected void sendCimDataForSite() {
        if (dppSite != null) {
            CimUtil.sendCimData(getActivity(), "regio", DPPSite.getCimName(dppSite.getName()) + "/news/home");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) allows the running task to be interrupted, and a cancelled AsyncTask calls
        // onCancelled instead of delivering its result to this destroyed fragment.
        if(downloadRegionNewsTask != null) {
            downloadRegionNewsTask.cancel(true);
        }
    }

    @Override
    public void loadViews(View parent) {
        regionListView = (ListView) parent.findViewById(R.id.regionListView);
    }

    @Override
    public int getViewId() {
        return R.layout.region_news;
    }

    @Override
    public void startDownloadTask() {
        regionListView.setVisibility(View.GONE);
        // Without a site no task starts and the list stays hidden.
        if (dppSite != null) {
            downloadRegionNewsTask = new DownloadRegionNewsTask(this, getActivity(), regionListView);
            // The task takes Long arguments, so LIMIT is declared long.
            downloadRegionNewsTask.execute(dppSite.getId(), LIMIT, 0L);
        }
    }

    @Override
    public void downloadTaskSuccess(Object data) {
        final RegionNewsAdapter adapter = new RegionNewsAdapter(getActivity(), (RegionNews) data, dppSite.getId());
        regionListView.setAdapter(adapter);
        regionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long articlePeId) {
                final List<Long> articleIds = adapter.getArticleIds();
                // The guard ignores taps on rows with no matching article id. The detail screen
                // gets the full id list plus the id at the tapped position, e.g. position 2 of
                // [11, 12, 13] opens 13.
                if(CollectionUtil.isNotEmpty(articleIds) && position < articleIds.size()) {
                    ScreenSelector.goToDetail(getActivity(), articleIds, articleIds.get(position), false, false, DPPSite.getCimName(dppSite.getName()));
                }
            }
        });
        regionListView.setVisibility(View.VISIBLE);
    }
    
}
