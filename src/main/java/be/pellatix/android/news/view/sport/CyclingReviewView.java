/*
 * Shows a finished race as its title above a three-column podium, built only when the event has
 * exactly three rider groups; any other count leaves the podium empty. The groups are added in the
 * order second, first, third, with list index 0 taken as first place, so the winner sits in the
 * middle column.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.model.CyclistGroup;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.util.ViewUtil;

public class CyclingReviewView extends CyclingLiveContentView
{
	
	/**
	 * Static, so one params object is shared by every podium column of every instance, giving each
	 * column weight 1. The constructor resets its margins to 3 px left, right and bottom on each
	 * construction.
	 */
	private static final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
	
	public CyclingReviewView(final Context context, final LiveCyclingEvent liveSport)
	{
		super(context);
		
		params.setMargins(3, 0, 3, 3);
		final TextView title = ViewUtil.createTextView(context, liveSport.getName(), "livesport.cycling.title");
		title.setPadding(9, 0, 0, 0);
		
		final LinearLayout podium = new LinearLayout(context);
		podium.setOrientation(LinearLayout.HORIZONTAL);
		
		if(liveSport.getCyclistGroups() != null && liveSport.getCyclistGroups().size() == 3)
		{
			addToPodium(context, liveSport.getCyclistGroups().get(1), podium, 2);
			addToPodium(context, liveSport.getCyclistGroups().get(0), podium, 1);
			addToPodium(context, liveSport.getCyclistGroups().get(2), podium, 3);
		}
		
		addView(title);
		addView(podium, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Builds one podium column: an empty text view at least 70 dp tall, then the place number,
	 * then the riders in upper case. The style keys include the place, e.g. place 2 uses
	 * livesport.review.place.2 and livesport.review.name.2. The name row's weight of 1.2, against
	 * 1 for the other rows, gives it slightly more height.
	 */
	private void addToPodium(final Context context, final CyclistGroup cyclistGroup, final LinearLayout podium, final int place)
	{
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.LTGRAY);
		
		LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		LinearLayout.LayoutParams paramsPlace = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		paramsPlace.gravity = Gravity.CENTER;
		LinearLayout.LayoutParams paramsName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.2f);
		
		TextView t = new TextView(context);
		t.setMinHeight(DimensionUtil.dpToPixels(getContext(), 70));
		layout.addView(t, paramsImage);
		
		TextView placeView = ViewUtil.createTextView(context, "" + place, "livesport.review.place." + place, Gravity.CENTER);
		
		TextView name = ViewUtil.createTextView(context, cyclistGroup.getRiders().toUpperCase(), "livesport.review.name." + place, Gravity.CENTER);
		
		layout.addView(placeView, paramsPlace);
		layout.addView(name, paramsName);
		
		podium.addView(layout, params);
	}
	
}
