package be.pellatix.android.news.view.articledetail;

/**
 * A listener for notifying the football article view about tab selections.
 *
 */
public interface IFootballTabSelectListener {
    /**
     * index is the tapped tab's position in the items list, counting from 0.
     */
    void footballTabSelected(int index);
}
