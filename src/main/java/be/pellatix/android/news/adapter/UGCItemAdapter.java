/*
 * Supplies cells for a horizontal photo strip, with one extra trailing add cell when adding is
 * enabled. Each cell is inflated from one layout and set up either as a photo cell (title, like
 * count, author or site, and an image loaded in the background) or as the add cell. Because
 * recycled cells can switch kind, each setup path restores the views the other one hides or
 * restyles. A like receiver is registered when the adapter is built and unregistered when a data
 * set observer detaches; likeDone raises the stored like count and redraws.
 */
package be.pellatix.android.news.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.receiver.LikeHandler;
import be.pellatix.android.news.receiver.LikeReceiver;
import be.pellatix.android.news.receiver.LocalReceiver;
import be.pellatix.android.news.task.DownloadPhotoTask;
import be.pellatix.android.news.util.DimensionUtil;

import java.util.List;

import org.lucasr.twowayview.TwoWayView;

public class UGCItemAdapter extends BaseAdapter implements LikeHandler {

	private static final int CELL_WIDTH = 130;
	/**
	 * LikeReceiver is given this adapter so it can call likeDone.
	 */
	private final LocalReceiver[] receivers = new LocalReceiver[] {
			new LikeReceiver(this)
	};

	private final List<UGCPhoto> elements;
	private final boolean enableAdd;
	private final Context context;

	public UGCItemAdapter(List<UGCPhoto> elements, boolean enableAdd, Context context) {
		this.elements = elements;
		this.enableAdd = enableAdd;
		this.context = context;
		// Registered per instance, so each adapter listens for likes as long as it stays
		// registered.
		LocalReceiver.register(context, receivers);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		// A list detaches its observer when it drops this adapter, which ends listening for likes.
		LocalReceiver.unregister(context, receivers);
	}

	@Override
	public int getCount() {
		// For example, 3 photos with adding enabled gives 4 cells, the last being the add cell.
		int elementsCount = elements.size();
		if (enableAdd) {
			elementsCount = elementsCount + 1;
		}
		return elementsCount;
	}

	@Override
	public UGCPhoto getItem(int i) {
		// Indexes past the photos return null, which marks the add cell.
		return i > (elements.size() - 1) ? null : elements.get(i);
	}

	@Override
	public long getItemId(int i) {
		UGCPhoto item = getItem(i);
		// The add cell has no photo and gets id -1.
		return item == null ? -1 : item.getId();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.ugc_cell, null);
			// Inflated without a parent, so the cell width of CELL_WIDTH dp and full height are
			// set explicitly.
			view.setLayoutParams(new TwoWayView.LayoutParams(DimensionUtil.dpToPixels(context, CELL_WIDTH), ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// Any index past the photos is the add cell.
		return i > (elements.size() - 1) ? configureAsAddCell(view) : configureAsNormalCell(view, i);
	}

	private View configureAsNormalCell(View view, int i) {
		view.setBackgroundResource(R.drawable.border_gray);
		UGCPhoto ugcPhoto = getItem(i);
		setTextOnView(view, ugcPhoto.getTitle(), R.id.titleTextView, Gravity.TOP | Gravity.LEFT, Typeface.BOLD, Color.BLACK,
				false);
		setTextOnView(view, Integer.toString(ugcPhoto.getLikes()), R.id.nrOfLikesTextView);
		if (enableAdd) {
			setTextOnView(view, ugcPhoto.getAuthor().getName(), R.id.authorOrLocationTextView);
		} else {
			setTextOnView(view, ugcPhoto.getSite(), R.id.authorOrLocationTextView);
		}
		// Shows the heart again in case this view was last used as an add cell.
		setViewHidden(view, R.id.hearthImage, false);

		ImageView imageView = (ImageView) view.findViewById(R.id.ugcImage);
		// The old image is cleared, the photo URI is stored as the view's tag, and the view is
		// handed to DownloadPhotoTask.
		imageView.setImageDrawable(null);
		imageView.setTag(ugcPhoto.getPhotoUri());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setBackgroundResource(android.R.color.white);
		new DownloadPhotoTask().execute(imageView);
		return view;
	}

	private View configureAsAddCell(View view) {
		view.setBackgroundResource(R.color.ugcAddTextBackgroundColor);
		setTextOnView(view, context.getString(R.string.ugcAddPhotoCell), R.id.titleTextView, Gravity.CENTER, Typeface.NORMAL, Color.WHITE, true);
		setViewHidden(view, R.id.authorOrLocationTextView, true);
		setViewHidden(view, R.id.nrOfLikesTextView, true);
		setViewHidden(view, R.id.hearthImage, true);
		ImageView imageView = (ImageView) view.findViewById(R.id.ugcImage);
		// The tag is cleared because the add cell shows a bundled icon, not a downloaded photo.
		imageView.setTag(null);
		imageView.setImageResource(R.drawable.icon_add_large);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setBackgroundResource(R.color.ugcAddBackgroundColor);
		return view;
	}

	/**
	 * Despite the parameter name, this hides or shows any child view by id.
	 */
	private void setViewHidden(View view, int nrOfLikesTextViewId, boolean hidden) {
		view.findViewById(nrOfLikesTextViewId).setVisibility(hidden ? View.GONE : View.VISIBLE);
	}

	private void setTextOnView(View view, CharSequence text, int viewId, int gravity, int typeface, int color, boolean layoutCenterParent) {
		TextView titleTextView = setTextOnView(view, text, viewId);
		titleTextView.setGravity(gravity);
		titleTextView.setTypeface(null, typeface);
		titleTextView.setTextColor(color);
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) titleTextView.getLayoutParams());
		// A value of 0 removes the centering rule, which a recycled add cell may still carry.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, layoutCenterParent ? RelativeLayout.TRUE : 0);
		titleTextView.setLayoutParams(layoutParams);
	}

	private TextView setTextOnView(View view, CharSequence text, int viewId) {
		TextView titleTextView = (TextView) view.findViewById(viewId);
		// Re-shows the view in case the add cell hid it.
		setViewHidden(view, viewId, false);
		titleTextView.setText(text);
		return titleTextView;
	}

	@Override
	public void likeDone(long id) {
		// Every photo with the matching id gets one more like, and the list redraws after each
		// match.
		for (UGCPhoto ugcPhoto : elements) {
			if (ugcPhoto.getId() == id) {
				ugcPhoto.setLikes(ugcPhoto.getLikes() + 1);
				notifyDataSetChanged();
			}
		}
	}
}
