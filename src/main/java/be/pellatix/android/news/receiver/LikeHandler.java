/*
 * Callback given the id carried by a like broadcast.
 */
package be.pellatix.android.news.receiver;

public interface LikeHandler {
    void likeDone(long ugcId);
}
