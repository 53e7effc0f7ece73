/*
 * Holds per-user state: an account, a favourite site and the IDs of liked UGC items. Gson reads
 * the IDs from the JSON key "likedUgcs". The ID list can stay null until addLikedUgcId creates it.
 */
package be.pellatix.android.news.model;

import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.sso.SsoAccount;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserData {

    private SsoAccount ssoAccount;
    private DPPSite favoriteSite;

    @SerializedName("likedUgcs")
    private List<Long> likedUgcIds;

    public SsoAccount getSsoAccount() {
        return ssoAccount;
    }

    public void setSsoAccount(SsoAccount ssoAccount) {
        this.ssoAccount = ssoAccount;
    }

    public DPPSite getFavoriteSite() {
        return favoriteSite;
    }

    public void setFavoriteSite(DPPSite favoriteSite) {
        this.favoriteSite = favoriteSite;
    }

    /**
     * Returns null if no list was set, deserialized or created by an add.
     */
    public List<Long> getLikedUgcIds() {
        return likedUgcIds;
    }

    public void setLikedUgcIds(List<Long> likedUgcIds) {
        this.likedUgcIds = likedUgcIds;
    }

    /**
     * Creates the list on first use. It does not check for duplicates, so adding the same ID twice
     * stores it twice.
     */
    public void addLikedUgcId(Long likedUgcId) {
        if (likedUgcIds == null) {
            likedUgcIds = new ArrayList<Long>();
        }
        likedUgcIds.add(likedUgcId);
    }
}
