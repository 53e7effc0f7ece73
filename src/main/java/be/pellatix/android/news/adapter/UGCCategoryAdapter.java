/*
 * Shows user photo categories as an expandable list in which each group is a bold category title
 * with exactly one child, a horizontal strip of that category's photos backed by a new
 * UGCItemAdapter. Tapping a photo in a strip opens the photo viewer with every id in that
 * category. Tapping past the last photo, which is the add cell, starts a rights check; once it
 * succeeds, doSsoAction opens the upload screen for that category. The validation task field is
 * shared by the listeners of all rows.
 */
package be.pellatix.android.news.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.activity.UGCPhotoActivity;
import be.pellatix.android.news.activity.UGCUploadActivity;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.sso.SsoAction;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.service.AuthenticationService;
import be.pellatix.android.news.util.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.TwoWayView;

public class UGCCategoryAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {

	/**
	 * Height of the photo strip in dp, converted to pixels in getChildView.
	 */
	private static final int CELL_HEIGHT = 185;
	private static final int PADDING = 8;
	private static final int PADDING_TOP = 12;

	private final List<UGCCategory> elements;
	private final boolean enableAdd;
	private final Context context;
	private final UGCPhotoType ugcPhotoType;
	private final DPPSite dppSite;

	/**
	 * Shared by every row's listener; the previous task is passed into each new validation
	 * request, and the result is registered with the activity.
	 */
	private AsyncTask validationTask;

	public UGCCategoryAdapter(List<UGCCategory> elements, boolean enableAdd, Context context, UGCPhotoType ugcPhotoType, DPPSite dppSite) {
		this.elements = elements;
		this.enableAdd = enableAdd;
		this.context = context;
		this.ugcPhotoType = ugcPhotoType;
		this.dppSite = dppSite;
	}

	@Override
	public int getGroupCount() {
		return elements.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each category has one child, its photo strip.
		return 1;
	}

	@Override
	public UGCCategory getGroup(int groupPosition) {
		return elements.get(groupPosition);
	}

	@Override
	public UGCCategory getChild(int groupPosition, int childPosition) {
		// The child is the category itself; getChildView reads the category's photos from it.
		return elements.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return getGroup(groupPosition).getId();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return getGroup(groupPosition).getId();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int position, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group views are only ever created as TextViews below, so the cast holds for recycled
		// views.
		TextView title = (TextView) convertView;
		if (title == null) {
			title = new TextView(context);
			title.setTypeface(null, Typeface.BOLD);
			title.setPadding(PADDING, PADDING_TOP, 0, PADDING);
		}
		title.setText(elements.get(position).getName());
		return title;
	}

	@Override
	public View getChildView(int categoryIndex, int childIndex, boolean isLastChild, View convertView, ViewGroup parent) {
		TwoWayView horizontalListView = (TwoWayView) convertView;
		if (horizontalListView == null) {
			horizontalListView = new TwoWayView(parent.getContext());
			// A transparent selector removes the highlight on touched cells.
			horizontalListView.setSelector(new ColorDrawable(0x00000000));
			horizontalListView.setPadding(PADDING, PADDING, PADDING, PADDING);
			horizontalListView.setItemMargin(16);
			horizontalListView.setOrientation(TwoWayView.Orientation.HORIZONTAL);
			horizontalListView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPixels(context, CELL_HEIGHT)));
		}

		// Listener and adapter are replaced on every bind because a recycled strip may have shown
		// another category.
		horizontalListView.setOnItemClickListener(new CategoryItemClickListener(categoryIndex));
		horizontalListView.setAdapter(new UGCItemAdapter(elements.get(categoryIndex).getPhotos(), enableAdd, context));
		return horizontalListView;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	// Consumes group clicks so the default expand/collapse does not happen
	@Override
	public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
		// Returning true consumes the click when this adapter is set as the group click listener.
		return true;
	}

	private class CategoryItemClickListener implements AdapterView.OnItemClickListener, SsoActionReceiver {

		private final int categoryIndex;

		private CategoryItemClickListener(int categoryIndex) {
			this.categoryIndex = categoryIndex;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int photoIndex, long id) {
			final UGCCategory ugcCategory = elements.get(categoryIndex);
			List<UGCPhoto> photos = ugcCategory.getPhotos();
			// An index past the last photo can only be the add cell, which exists only when adding
			// is enabled; for example, with 3 photos, index 3 starts the upload path.
			if (photoIndex > (photos.size() - 1)) {
				validationTask = AuthenticationService.startValidateRights(this, context, SsoAction.UPLOAD_UGC, validationTask);
				((BaseActivity) context).addTask(validationTask);
			} else {
				// The viewer gets all photo ids as strings plus the tapped index, so it can page
				// through the whole category.
				UGCPhotoActivity.start(context, getIdList(photos), photoIndex, ugcPhotoType, dppSite, ugcCategory.getName(), ugcCategory.getId());
			}
		}

		private List<String> getIdList(Iterable<UGCPhoto> ugcPhotos) {
			List<String> idList = new ArrayList<String>();
			for (UGCPhoto ugcPhoto : ugcPhotos) {
				idList.add(Long.toString(ugcPhoto.getId()));
			}
			return idList;
		}

		@Override
		public void doSsoAction(boolean actionAlreadyDone) {
			final UGCCategory ugcCategory = elements.get(categoryIndex);
			UGCUploadActivity.start(context, dppSite, ugcCategory.getName(), ugcCategory.getId());
		}

		/**
		 * A cancelled check does nothing.
		 */
		@Override
		public void cancelSsoAction() {}
	}
}
