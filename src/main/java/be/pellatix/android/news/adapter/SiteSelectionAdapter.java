/*
 * Lists regional sites by name and filters them through a SitesFilter. The filter works on its own
 * copy of allSites. It publishes results by calling setFilteredSites, which swaps the displayed
 * list and notifies the list view. Reads and swaps of filteredSites in getCount, getItem,
 * setFilteredSites and clearItems happen under mLock.
 */
package be.pellatix.android.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.regio.DPPSite;

import java.util.ArrayList;
import java.util.List;

public class SiteSelectionAdapter extends BaseAdapter implements Filterable, ISiteSelectionAdapter {
	/**
	 * The list on screen. It starts as a copy of every site and is later replaced by filter
	 * results.
	 */
	private List<DPPSite> filteredSites = new ArrayList<DPPSite>();
	private final List<DPPSite> allSites;
	private final Context context;

	/**
	 * Guards filteredSites, which the filter's published results replace.
	 */
	private final Object mLock = new Object();
	private Filter mFilter;

	public SiteSelectionAdapter(Context context, List<DPPSite> allSites) {
		this.allSites = allSites;
		this.filteredSites = new ArrayList<DPPSite>(allSites);
		this.context = context;
	}

	@Override
	public int getCount() {
		synchronized (mLock) {
			return filteredSites.size();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.site_selection_list_cell, null);
		}

		// A position beyond the current list leaves the recycled view's text unchanged.
		if (filteredSites.size() >  position) {
			DPPSite site = filteredSites.get(position);
			TextView siteName = (TextView) convertView.findViewById(R.id.siteSelectionSiteName);
			siteName.setText(site.getName());
		}

		return convertView;
	}

	@Override
	public DPPSite getItem(int position) {
		synchronized (mLock) {
			return filteredSites.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// The id is the site's own id, not the row position.
		return getItem(position).getId();
	}

	@Override
	public Filter getFilter() {
		// Created once, on first use. It copies allSites at that moment, so later changes to
		// allSites do not reach the filter.
		if (mFilter == null) {
			mFilter = new SitesFilter(this, allSites);
		}

		return mFilter;
	}

	@Override
	public void setFilteredSites(List<DPPSite> filteredSites) {
		synchronized (mLock) {
			this.filteredSites = filteredSites;
			notifyDataSetChanged();
		}
	}

	public void clearItems() {
		synchronized (mLock) {
			this.filteredSites = new ArrayList<DPPSite>();
			// allSites is the caller's list, not a copy, so clearing it also empties the list the
			// caller passed in.
			this.allSites.clear();
			notifyDataSetChanged();
		}
	}
}
