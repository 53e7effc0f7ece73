/*
 * Pages through the players of one event, with each page showing a player's details in an
 * expandable list filled by a background download. instantiateItem inflates the page and shows a
 * spinner. If the known player has a name, it fills the list at once, and it then starts a
 * GetFootballPlayerTask with this adapter as receiver and the page view as reference.
 * dataDownloaded hides the spinner. It then either refreshes the list with the downloaded player
 * and expands every group, or shows the error message. Tasks are stored by position, so a
 * destroyed page cancels its own download and cleanUp cancels the rest.
 */
package be.pellatix.android.news.adapter;

import android.content.Context;
import android.os.AsyncTask;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.GetFootballPlayerTask;
import be.pellatix.android.news.util.StringUtils;

import java.util.List;

public class FootballPlayerAdapter extends PagerAdapter implements DataDownloadedReceiver<FootballPlayer> {
	private final Context context;
	private final long eventId;
	private final List<FootballPlayer> players;
	
	/**
	 * Running downloads keyed by page position. An entry lives from instantiateItem until
	 * destroyItem or cleanUp.
	 */
	private final SparseArray<AsyncTask> footballPlayerDownloadTasks = new SparseArray<AsyncTask>();

	public FootballPlayerAdapter(Context context, long eventId, List<FootballPlayer> players) {
		this.context = context;
		this.eventId = eventId;
		this.players = players;
	}

	@Override
	public int getCount() {
		return players.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View footballPlayerView = LayoutInflater.from(context).inflate(R.layout.football_player_view, container, false);
		container.addView(footballPlayerView);

		showSpinner(footballPlayerView, true);
		
		FootballPlayer player = players.get(position);
		// A player without a name gets no adapter here, and getAdapter creates one when the
		// download arrives.
		if (StringUtils.isNotEmpty(player.getName())) {
			ExpandableListView footballPlayerInfoList = (ExpandableListView) footballPlayerView.findViewById(R.id.footballPlayerInfoList);
			addAdapterToListView(footballPlayerInfoList, player);
		}
		
		AsyncTask<Void, Void, FootballPlayer> downloadPlayerTask = new GetFootballPlayerTask(this, context, footballPlayerView, eventId, player.getId()).execute();
		footballPlayerDownloadTasks.put(position, downloadPlayerTask);
		
		return footballPlayerView;
	}

	@Override
	public void dataDownloaded(FootballPlayer player, View refView) {
		// refView must be a page view inflated in instantiateItem, because the spinner, the error
		// message and the list are all looked up inside it.
		View view = refView;
		showSpinner(view, false);
		
		if (player != null) {
			view.findViewById(R.id.errorMessage).setVisibility(View.GONE);
			
			ExpandableListView footballPlayerInfoList = (ExpandableListView) view.findViewById(R.id.footballPlayerInfoList);
			
			FootballPlayerInfoAdapter expandableListAdapter = getAdapter(player, footballPlayerInfoList);
			
			// Every group is expanded so all details show without a tap.
			for(int i = 0, end = expandableListAdapter.getGroupCount(); i < end; i++) {
				footballPlayerInfoList.expandGroup(i);
			}
		} else {
			view.findViewById(R.id.errorMessage).setVisibility(View.VISIBLE);
		}
	}
	
	private FootballPlayerInfoAdapter getAdapter(FootballPlayer player, ExpandableListView footballPlayerInfoList) {
		// The cast assumes any adapter on this list was set by addAdapterToListView. Reusing that
		// adapter keeps the list's adapter in place and only swaps in the downloaded player.
		FootballPlayerInfoAdapter expandableListAdapter = (FootballPlayerInfoAdapter) footballPlayerInfoList.getExpandableListAdapter();
		
		if (expandableListAdapter == null) {
			expandableListAdapter = addAdapterToListView(footballPlayerInfoList, player);
		} else {
			expandableListAdapter.setPlayer(player);
			expandableListAdapter.notifyDataSetChanged();
		}
		
		return expandableListAdapter;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		View footballPlayerView = (View) view;
		container.removeView(footballPlayerView);
		
		cancelAndRemoveTask(footballPlayerDownloadTasks, position);
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	private FootballPlayerInfoAdapter addAdapterToListView(ExpandableListView footballPlayerInfoList, FootballPlayer player) {
		FootballPlayerInfoAdapter expandableListAdapter = new FootballPlayerInfoAdapter(player);
		footballPlayerInfoList.setAdapter(expandableListAdapter);
		// The same adapter object also handles group clicks.
		footballPlayerInfoList.setOnGroupClickListener(expandableListAdapter);
		return expandableListAdapter;
	}
	
	private void showSpinner(View footballPlayerView, boolean showSpinner) {
		View spinner = footballPlayerView.findViewById(R.id.spinner);
		// INVISIBLE rather than GONE keeps the spinner's space in the layout.
		spinner.setVisibility((showSpinner) ? View.VISIBLE : View.INVISIBLE);
	}
	
	private void cancelAndRemoveTask(SparseArray<AsyncTask> map, int key) {
		AsyncTask task = map.get(key);

		// An absent key does nothing, so destroying a page after cleanUp causes no error.
		if (task != null) {
			task.cancel(true);
			map.remove(key);
		}
	}
	
	public void cleanUp() {
		// Cancels every stored task and empties the array, and pages instantiated afterwards store
		// new tasks.
		for(int i = 0, end = footballPlayerDownloadTasks.size(); i < end; i++) {
			AsyncTask asyncTask = footballPlayerDownloadTasks.valueAt(i);
			if (asyncTask != null) {
				asyncTask.cancel(true);
			}
		}
		
		footballPlayerDownloadTasks.clear();
	}
}
