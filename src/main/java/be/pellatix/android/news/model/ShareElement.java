/*
 * Contract for content that can be shared through a title, a share URI and a hashtag.
 */
package be.pellatix.android.news.model;

public interface ShareElement {

    String getTitle();
    String getShareUri();
    String getShareHashTag();
}
