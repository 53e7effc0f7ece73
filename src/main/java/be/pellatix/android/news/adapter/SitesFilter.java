/*
 * Filters sites by prefix match on the site name, a sub-city name or a postal code, with both
 * sides lowercased and hyphens turned into spaces. It reuses earlier results. When typing extends
 * the query, only the previous results are scanned. When the query shrinks to a prefix of the
 * previous one, a result cached for that query length is reused. The cache is keyed by query
 * length and is cleared on a blank query or an unrelated query. Results reach the adapter through
 * setFilteredSites.
 */
package be.pellatix.android.news.adapter;

import android.util.SparseArray;
import android.widget.Filter;

import be.pellatix.android.news.model.regio.DPPCity;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SitesFilter extends Filter {
	private final ISiteSelectionAdapter siteSelectionAdapter;
	private final List<DPPSite> sites;
	/**
	 * The last non-blank normalised query. A blank query does not reset it.
	 */
	private String prevQuery;

	private List<DPPSite> filteredSites = new ArrayList<DPPSite>();
	/**
	 * The entry at key n holds the results for the n-character query in the current chain of
	 * related queries.
	 */
	private SparseArray<List<DPPSite>> cache = new SparseArray<List<DPPSite>>();

	public SitesFilter(ISiteSelectionAdapter siteSelectionAdapter, List<DPPSite> sites) {
		this.siteSelectionAdapter = siteSelectionAdapter;
		// The filter keeps its own copy, so clearing the adapter's list leaves the filter's sites
		// intact.
		this.sites = new ArrayList<DPPSite>(sites);
	}

	@Override
	protected FilterResults performFiltering(CharSequence charSequence) {
		FilterResults results = new FilterResults();
		List<DPPSite> foundSites = new ArrayList<DPPSite>();

		// A blank query returns every site and empties the cache, but prevQuery keeps its old
		// value.
		if (StringUtils.isBlank(charSequence.toString())) {

			// when nothing is filtered, we need to show all the sites.
			foundSites.addAll(sites);
			cache.clear();

		} else {
			String query = searchableString(charSequence.toString());
			int queryLength = query.length();

			if (prevQuery != null) {
				int prevQueryLength = prevQuery.length();

				// Example: after "ant", the query "antw" is longer and starts with "ant". Any site
				// matching "antw" also matches "ant", so only the previous results need scanning.
				boolean addedToQuery = queryLength > prevQueryLength && query.startsWith(prevQuery);

				if (addedToQuery) {
					// Holds the last results. After a blank query this is the full list, so the
					// narrowing scan still finds everything.
					List<DPPSite> searchSites = filteredSites;
					addMatchingSites(searchSites, foundSites, query);
				} else if (prevQuery.startsWith(query)) {
					// For a prefix of the previous query, the cached list for that length is used, or
					// all sites are scanned again.
					addCachedSites(foundSites, query, queryLength, prevQueryLength);
				} else {
					// An unrelated query, such as "gent" after "ant", drops the cache and scans
					// every site.
					cache.clear();
					addMatchingSites(sites, foundSites, query);
				}
			} else {
				List<DPPSite> searchSites = sites;
				addMatchingSites(searchSites, foundSites, query);
			}

			// Stores this result under the query's length, replacing any earlier entry of that
			// length.
			cache.put(queryLength, foundSites);
			prevQuery = query;
		}

		// Kept as the base for the next narrowing query; it is also exposed through
		// getFilteredSites.
		filteredSites = foundSites;

		results.values = foundSites;
		results.count = foundSites.size();

		return results;
	}

	private void addCachedSites(List<DPPSite> foundSites, String query, int queryLength, int prevQueryLength) {
		// Example: after "antw" (length 4) comes "an" (length 2). The entry at key 2 is used if
		// present, otherwise every site is scanned again. Keys 3 and 4 are then removed.
		List<DPPSite> cachedFilteredSites = cache.get(queryLength);
		if (cachedFilteredSites != null) {
			foundSites.addAll(cachedFilteredSites);
		} else {
			addMatchingSites(sites, foundSites, query);
		}

		// Removing obsolete information
		for (int i = queryLength + 1; i <= prevQueryLength; i++) {
			cache.remove(i);
		}
	}

	private void addMatchingSites(List<DPPSite> allSites, List<DPPSite> matchingSites, String query) {
		for (DPPSite site : allSites) {
			if (matchFound(site, query)) {
				matchingSites.add(site);
			}
		}
	}

	private boolean matchFound(DPPSite site, String query) {
		boolean match = false;

		// The site name is checked first; sub-cities are checked only when the name does not
		// match.
		match = searchableString(site.getName()).startsWith(query);

		if (!match) {
			for (DPPCity city : site.getSubCities()) {
				if (searchableString(city.getName()).startsWith(query)) {
					match = true;
					break;
				}

				if (searchableString(city.getPostalCode()).startsWith(query)) {
					match = true;
					break;
				}
			}
		}

		return match;
	}

	private String searchableString(String text) {
		// Locale.ENGLISH keeps lowercasing independent of the device language, so "Sint-Niklaas"
		// becomes "sint niklaas".
		return text.replaceAll("-", " ").toLowerCase(Locale.ENGLISH);
	}

	@Override
	protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
		@SuppressWarnings("unchecked")
		List<DPPSite> filteredSites = (List<DPPSite>) filterResults.values;
		// Filter calls publishResults on the UI thread, and the adapter swaps its list under its
		// own lock.
		siteSelectionAdapter.setFilteredSites(filteredSites);
	}

	protected List<DPPSite> getFilteredSites() {
		return filteredSites;
	}

	protected SparseArray<List<DPPSite>> getCache() {
		return cache;
	}
}
