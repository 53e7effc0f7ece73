/*
 * Lists user-submitted photos grouped by category, either for a site or for one author, depending
 * on the photo type argument. onCreate registers a receiver for the refresh broadcast and reads
 * the arguments, and loadViews binds the expandable list and the add button. startDownloadTask
 * resolves the id to query and starts a DownloadUGCPhotosTask, and downloadTaskSuccess filters the
 * categories and expands all of them. In site-photo mode the add button first runs an SSO rights
 * check, and doSsoAction then opens the upload screen for the current site. onDestroy releases the
 * receiver and any running download.
 */
package be.pellatix.android.news.view.region;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.activity.UGCUploadActivity;
import be.pellatix.android.news.adapter.UGCCategoryAdapter;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.sso.SsoAction;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.service.AuthenticationService;
import be.pellatix.android.news.task.DownloadUGCPhotosTask;
import be.pellatix.android.news.util.AsyncTaskUtil;
import be.pellatix.android.news.util.BroadcastUtil;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UGCOverviewFragment extends BaseFragment implements SsoActionReceiver {

    public static final String ARGUMENT_ENABLE_ADD = "enableAdd";
    public static final String ARGUMENT_PHOTO_TYPE = "photoType";
    public static final String ARGUMENT_SITE_NAME = "siteName";

    private ExpandableListView listView;
    private View addButton;
    /**
     * Null when the photo type argument is absent; a null type takes the non-user branches but
     * gets no add-button click handler.
     */
    private UGCPhotoType ugcPhotoType;
    /**
     * Only set in user mode.
     */
    private Long authorId;

    private DownloadUGCPhotosTask downloadUGCPhotosTask;
    private BroadcastReceiver receiver;
    /**
     * Kept so the next click can hand the previous validation task back to startValidateRights.
     */
    private AsyncTask validationTask;

    public static final String INTENT_REFRESH_OVERVIEW = "refreshOverview";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reload the content when a refresh broadcast is received.
        final IntentFilter intentFilter = new IntentFilter(INTENT_REFRESH_OVERVIEW);
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                downloadContent();
            }
        };
        // Paired with the unregister in onDestroy, so the receiver stays registered for the
        // fragment's whole lifetime, not just while it is visible.
        getActivity().registerReceiver(receiver, intentFilter);

        final String ugcPhotoTypeString = getArguments().getString(ARGUMENT_PHOTO_TYPE);
        if (ugcPhotoTypeString != null) {
            // valueOf throws IllegalArgumentException for a name that is not a UGCPhotoType
            // constant.
            ugcPhotoType = UGCPhotoType.valueOf(ugcPhotoTypeString);
        }

        if(ugcPhotoType == UGCPhotoType.UGC_PHOTO_USER) {
            // Bundle.getLong yields 0 when "authorId" is missing, so authorId is never null in
            // user mode.
            authorId = getArguments().getLong("authorId");
            // In user mode the CIM path is built from the raw site name argument, not through
            // DPPSite.getCimName.
            CimUtil.sendCimData(getActivity(), "regio", getArguments().getString(ARGUMENT_SITE_NAME) + "/ugc/list");
        } else {
            this.dppSite = (DPPSite) getArguments().get("site");
            sendCimDataForSite();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AsyncTaskUtil.cancel(downloadUGCPhotosTask);
        BroadcastUtil.unregisterReceiverQuietly(receiver, getActivity());
    }

    @Override
    protected void sendCimDataForSite() {
        if (dppSite != null) {
            CimUtil.sendCimData(getActivity(), "regio", DPPSite.getCimName(dppSite.getName()) + "/ugc/home");
        }
    }

    @Override
    public int getViewId() {
        return R.layout.ugc_overview;
    }

    @Override
    public void loadViews(View parent) {
        listView = (ExpandableListView) parent.findViewById(R.id.ugcOverviewList);
        initButton(parent);
    }

    @Override
    public void startDownloadTask() {
        addButton.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        
        // Example: site mode with a site of id 42 queries 42, while site mode without a site gives
        // null and shows the inline error instead of downloading.
        Long siteOrUserID = getSiteOrUserID(ugcPhotoType, authorId, dppSite);
        if (siteOrUserID == null) {
            showInlineErrorMessage();
        } else {
            // Cancelling first stops a repeated call from leaving an earlier download running
            // alongside the new one.
            AsyncTaskUtil.cancel(downloadUGCPhotosTask);
            downloadUGCPhotosTask = new DownloadUGCPhotosTask(this, getActivity(), ugcPhotoType);
            downloadUGCPhotosTask.execute(siteOrUserID, 0L);
        }
    }

    /**
     * In user mode this returns the passed authorId unchanged. For any other type, including null,
     * it returns the site's id, or null when there is no site. The authorId parameter doubles as
     * the result variable.
     */
    protected static Long getSiteOrUserID(UGCPhotoType ugcPhotoType, Long authorId, DPPSite site) {
    	if (ugcPhotoType != UGCPhotoType.UGC_PHOTO_USER) {
    		if (site != null) {
    			authorId = site.getId();
        	} else {
        		authorId = null;
        	}
    	}
    	return authorId;
	}

	@Override
    public void downloadTaskSuccess(Object data) {
        listView.setVisibility(View.VISIBLE);
        // The add button stays hidden for an author's photo list.
        if (ugcPhotoType != UGCPhotoType.UGC_PHOTO_USER) {
            addButton.setVisibility(View.VISIBLE);
        }
        // The unchecked cast relies on DownloadUGCPhotosTask delivering a List of UGCCategory.
        updateView((List<UGCCategory>) data);
    }

    private void initButton(final View view) {
        addButton = view.findViewById(R.id.ugcAddButton);
        if(ugcPhotoType == UGCPhotoType.UGC_PHOTO_USER) {
            addButton.setVisibility(View.GONE);
        } else if(ugcPhotoType == UGCPhotoType.UGC_PHOTO_SITE) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                	validationTask = AuthenticationService.startValidateRights(UGCOverviewFragment.this, getActivity(), SsoAction.UPLOAD_UGC, validationTask);
                	// Register the task with the activity.
                	((BaseActivity)getActivity()).addTask(validationTask);
                }
            });
        }
    }

    private void updateView(final List<UGCCategory> data) {
        // A missing argument reads as false, which hides empty categories.
        boolean enableAdd = getArguments().getBoolean(ARGUMENT_ENABLE_ADD);

        List<UGCCategory> ugcCategoriesToShow = new ArrayList<UGCCategory>();
        for (UGCCategory ugcCategory : data) {
            // Example: categories with 4, 0 and 2 photos show as two groups when enableAdd is
            // false and as three when it is true.
            if (!enableAdd && ugcCategory.getPhotos().isEmpty()) {
                continue;
            }
            ugcCategoriesToShow.add(ugcCategory);
        }
        UGCCategoryAdapter adapter = new UGCCategoryAdapter(ugcCategoriesToShow, enableAdd, getActivity(), ugcPhotoType, getCimSite());
        listView.setAdapter(adapter);
        // The adapter also handles group clicks.
        listView.setOnGroupClickListener(adapter);

        // Each group is expanded after the adapter is set, so all photos are visible without the
        // user opening groups.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public void doSsoAction(final boolean actionAlreadyDone) {
        // The actionAlreadyDone flag is ignored; the upload screen opens for the current site
        // either way.
        UGCUploadActivity.start(getActivity(), dppSite, null, null);
    }

    @Override
    public void cancelSsoAction() {
    }

    private DPPSite getCimSite() {
        // In user mode dppSite is null, so a DPPSite with id -1 is built from the site name
        // argument, and the adapter always gets a site that carries that name.
        return dppSite != null ? dppSite : new DPPSite(-1, getArguments().getString(ARGUMENT_SITE_NAME), null);
    }

}
