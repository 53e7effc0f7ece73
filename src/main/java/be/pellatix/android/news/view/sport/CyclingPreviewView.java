/*
 * Shows an upcoming race as a single row holding the race name and its start time. The time fills
 * the remaining width and is left empty when no start date is known.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.util.ViewUtil;

import java.text.SimpleDateFormat;

public class CyclingPreviewView extends CyclingLiveContentView
{
	
	/**
	 * Created lazily by getTimeFormat and shared by every instance; the HH:mm pattern gives a
	 * 24-hour time such as 14:05.
	 */
	private static SimpleDateFormat mHourFormat;
	
	public CyclingPreviewView(final Context context, final LiveCyclingEvent liveSport)
	{
		super(context);
		
		TextView title = ViewUtil.createTextView(context, liveSport.getName(), "livesport.cycling.title");
		title.setPadding(9, 0, 0, 0);
		
		TextView time = ViewUtil.createTextView(context, liveSport.getStartDate() != null ? getTimeFormat().format(liveSport.getStartDate()) : "", "livesport.cycling.time", 5);
		
		LinearLayout titleLine = new LinearLayout(context);
		titleLine.setOrientation(LinearLayout.HORIZONTAL);
		titleLine.addView(title);
		titleLine.addView(time, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		addView(titleLine);
	}
	
	private SimpleDateFormat getTimeFormat()
	{
		if (mHourFormat == null)
		{
			mHourFormat = new SimpleDateFormat("HH:mm");
		}
		
		return mHourFormat;
	}
	
}
