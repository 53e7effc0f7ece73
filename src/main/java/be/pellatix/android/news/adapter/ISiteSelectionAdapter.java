package be.pellatix.android.news.adapter;

import be.pellatix.android.news.model.regio.DPPSite;

import java.util.List;

/**
 * An adapter that shows the sites a {@link SitesFilter} lets through.
 */
public interface ISiteSelectionAdapter {

	void setFilteredSites(List<DPPSite> filteredSites);
}
