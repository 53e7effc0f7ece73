/*
 * Base for the live sport panels: a vertical list with an optional sport header image on top,
 * followed by content from the subclass. Subclasses add their background tasks to taskList so that
 * stopTasks can cancel all of them.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;

import be.pellatix.android.news.model.LiveSportEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveSportBaseView extends LinearLayout {
	
	protected final LiveSportEvent liveSport;
	protected final List<AsyncTask> taskList = new ArrayList<AsyncTask>();
	
	protected LiveSportBaseView(Context context, LiveSportEvent liveSport, boolean header) {
		super(context);
		this.liveSport = liveSport;
		setOrientation(LinearLayout.VERTICAL);
		
		if (header) {
			createHeader(context);
		}
		// This runs inside the superclass constructor, before any subclass field initialisers.
		createContent();
	}

	private void createHeader(Context context) {
		// For a sport type of "Tennis" the drawable looked up is "liveheader_tennis".
		String name = "liveheader_" + liveSport.getSportType().toLowerCase();
		int resID = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
		ImageView im = new ImageView(context);
		im.setBackgroundResource(resID);
		addView(im);
	}

	public void stopTasks() {
		for (AsyncTask task : taskList) {
			// Passing true also interrupts a task that is already running.
			task.cancel(true);
		}
	}

	protected abstract void createContent();
}
