package be.pellatix.android.news.model.regio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A regional news site: a town, or a town with its surroundings (sub cities).
 */
public class DPPSite implements Serializable {

    public enum SiteType {
        TOWN, TOWN_AND_SURROUNDINGS
    }

    private long id;
    private String name;
    private SiteType type;
    private String crowdyNewsKey;
    private List<DPPCity> subCities = new ArrayList<DPPCity>();

    public DPPSite() {
    }

    public DPPSite(long id, String name, SiteType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * The site name as the audience measurement expects it: lower case, spaces as underscores.
     */
    public static String getCimName(String name) {
        return name == null ? "" : name.trim().toLowerCase(Locale.ROOT).replace(' ', '_');
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SiteType getType() {
        return type;
    }

    public String getCrowdyNewsKey() {
        return crowdyNewsKey;
    }

    public List<DPPCity> getSubCities() {
        return subCities;
    }
}
