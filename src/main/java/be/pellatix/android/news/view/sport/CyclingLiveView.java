/*
 * Builds the live view of a cycling race by adding, in this order, the race title, one column per
 * rider group, a strip of group icons, the time gaps to the head, and the remaining distance. Each
 * part is built by its own method from the same LiveCyclingEvent, and most text styling comes from
 * AppConfig keys. buildGaps sorts a copy of the groups. buildGroups sorts the list returned by
 * getCyclistGroups directly, before buildLive iterates that list.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.CyclistGroup;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CyclingLiveView extends CyclingLiveContentView
{
	
	/**
	 * Kept as a field so setDistance can fill it before it is added as the last child.
	 */
	private final TextView distance;
	
	public CyclingLiveView(final Context context, final LiveCyclingEvent liveSport)
	{
		super(context);
		
		TextView title = new TextView(context);
		title.setPadding(9, 0, 0, 0);
		AppConfig.configure(title, "livesport.cycling.title", getContext());
		
		LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsTitle.gravity = Gravity.TOP;
		title.setText(liveSport.getName());
		addView(title, paramsTitle);
		
		distance = new TextView(context);
		distance.setGravity(Gravity.CENTER);
		AppConfig.configure(distance, "livesport.live.distance", getContext());
		// The text is set here, but the view is only added after the gaps, which makes it the
		// bottom row.
		setDistance(liveSport);
		
		addView(buildGroups(context, liveSport));
		addView(buildLive(context, liveSport));
		LinearLayout.LayoutParams paramsDistance = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsDistance.gravity = Gravity.BOTTOM;
		paramsDistance.setMargins(0, 0, 0, 5);
		
		addView(buildGaps(context, liveSport));
		addView(distance, paramsDistance);
	}
	
	/**
	 * Returns an empty layout when there are fewer than two groups. Otherwise the groups are
	 * ordered by ascending position, and each group except position 1 gets a centered gap row with
	 * 40 px side margins. With exactly three groups, the position 2 row first gets an empty spacer
	 * of equal weight, which pushes its gap into the right half. Example: positions 1, 2 and 3
	 * give two rows, the first half-width on the right and the second full-width.
	 */
	private View buildGaps(final Context context, final LiveCyclingEvent liveSport)
	{
		final LinearLayout gapView = new LinearLayout(context);
		final List<CyclistGroup> cyclists = new ArrayList<CyclistGroup>();
		cyclists.addAll(liveSport.getCyclistGroups());
		
		if (cyclists.size() > 1)
		{
			Collections.sort(cyclists, new Comparator<CyclistGroup>()
			{
				@Override
				public int compare(final CyclistGroup o1, final CyclistGroup o2)
				{
					final Integer p1 = o1.getPosition();
					final Integer p2 = o2.getPosition();
					return p1.compareTo(p2);
				}
			});
			gapView.setOrientation(LinearLayout.VERTICAL);
			
			for(CyclistGroup group : cyclists)
			{
				// Position 1 is the group that buildGroups shows with the head icon, so it gets no
				// gap row.
				if(group.getPosition() != 1)
				{
					final LinearLayout  layout = new LinearLayout (context);
					layout.setOrientation(LinearLayout.HORIZONTAL);
					TextView tv = new TextView(context);
					tv.setText(group.getTimeToHead());
					
					AppConfig.configure(tv, "livesport.live.gap", getContext());
					tv.setBackgroundResource(R.drawable.bg_tijd);
					tv.setGravity(Gravity.CENTER);
					
					if(group.getPosition() == 2 && cyclists.size() == 3)
					{
						LinearLayout l = new LinearLayout(context);
						layout.addView(l, new LinearLayout.LayoutParams(
										   LinearLayout.LayoutParams.FILL_PARENT,
										   LinearLayout.LayoutParams.FILL_PARENT,
										   1.0f));
					}
					
					layout.addView(tv, new LinearLayout.LayoutParams(
									   LinearLayout.LayoutParams.FILL_PARENT,
									   LinearLayout.LayoutParams.FILL_PARENT,
									   1.0f));
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
					p.setMargins(40, 0, 40, 0);
					gapView.addView(layout, p);
				}
			}
		}
		return gapView;
	}
	
	/**
	 * Adds one equally weighted icon per group, in the list's current order. The drawable name is
	 * "sport_" plus the group type, with "_on" appended for position 0, then lowercased; a type of
	 * "GROUP" at position 0 resolves to sport_group_on. getIdentifier returns 0 when no drawable
	 * has that name.
	 */
	private View buildLive(final Context context, final LiveCyclingEvent liveSport)
	{
		final LinearLayout liveView = new LinearLayout(context);
		liveView.setOrientation(LinearLayout.HORIZONTAL);
		liveView.setBackgroundResource(R.drawable.cycling_live_background);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		
		for (final CyclistGroup group : liveSport.getCyclistGroups())
		{
			final ImageView iv = new ImageView(context);
			
			final String s = "sport_"+group.getType();
			
			String ss = s;
			if(group.getPosition() == 0)
			{
				ss = s.concat("_on");
			}
			
			final int resID = getResources().getIdentifier(ss.toLowerCase(), "drawable", getContext().getPackageName());
			
			iv.setImageResource(resID);
			
			liveView.addView(iv, params);
		}
		
		return liveView;
	}
	
	/**
	 * Builds one equally weighted column per group, ordered from highest position to lowest, so
	 * lower positions sit further right. Position 1 shows the head icon. Every other group shows
	 * its type, or the localized group name when the type is exactly "GROUP", above an arrow icon.
	 * Every column ends with the riders text at the bottom.
	 */
	private View buildGroups(final Context context, final LiveCyclingEvent liveSport)
	{
		LinearLayout liveGroups = new LinearLayout(context);
		liveGroups.setOrientation(LinearLayout.HORIZONTAL);
		
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		params.gravity = Gravity.TOP | Gravity.CENTER;
		
		final List<CyclistGroup> groups = getCyclistGroupsReversed(liveSport);
		
		for (final CyclistGroup group : groups)
		{
			LinearLayout descLay = new LinearLayout(context);
			descLay.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			p.gravity = Gravity.TOP | Gravity.CENTER;
			
			if (group.getPosition() == 1)
			{
				final ImageView icon = new ImageView(context);
				LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				
				icon.setImageResource(R.drawable.cycling_live_head);
				p1.gravity = Gravity.CENTER;
				
				descLay.addView(icon, p1);
			}
			else
			{
				final TextView descTitle = new TextView(context);
				AppConfig.configure(descTitle, "livesport.live.group.name", getContext());
				descTitle.setText(!"GROUP".equals(group.getType()) ? group.getType() : context.getString(R.string.cycling_group_name));
				descTitle.setGravity(Gravity.TOP);
				descLay.addView(descTitle, p);
				
				final ImageView icon = new ImageView(context);
				icon.setImageResource(R.drawable.cycling_live_arrow);
				
				descLay.addView(icon, p);
			}
			
			final TextView desc = new TextView(context);
			AppConfig.configure(desc, "livesport.live.group.text", getContext());
			desc.setText(group.getRiders());
			desc.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			
			descLay.addView(desc, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
			
			liveGroups.addView(descLay, params);
		}
		
		return liveGroups;
	}
	
	/**
	 * Sorts by descending position, e.g. positions 1, 3, 2 become 3, 2, 1.
	 */
	private List<CyclistGroup> getCyclistGroupsReversed(final LiveCyclingEvent liveSport)
	{
		final List<CyclistGroup> groups = liveSport.getCyclistGroups();
		
		Collections.sort(groups, new Comparator<CyclistGroup>()
		{
			@Override
			public int compare(CyclistGroup o1, CyclistGroup o2)
			{
				final Integer p1 = o1.getPosition();
				final Integer p2 = o2.getPosition();
				return p2.compareTo(p1);
			}
		});
		
		return groups;
	}
	
	private void setDistance(final LiveCyclingEvent liveSport)
	{
		// The distance_remain pattern receives the moment as argument 0 and the distance as
		// argument 1.
		distance.setText(MessageFormat.format(getContext().getString(R.string.distance_remain), liveSport.getMoment(), liveSport.getDistance()));
	}
}
