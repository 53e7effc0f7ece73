package be.pellatix.android.news.model.football;

import java.io.Serializable;

/**
 * A betting rate of a live match with its link.
 */
public class LiveFootballEventNapoleonRate implements Serializable {

    private double rate;
    private String url;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
