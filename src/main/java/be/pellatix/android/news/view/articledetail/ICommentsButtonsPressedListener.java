package be.pellatix.android.news.view.articledetail;

/**
 * To be implemented by classes who are sensible for handling which actions must be taken when the send or cancel button is pressed.
 * 
 */
public interface ICommentsButtonsPressedListener {
	/**
	 * Called when the send button is pressed.
	 */
	void sendButtonPressed();
	
	/**
	 * Called when the cancel button is pressed.
	 */
	void cancelButtonPressed();
}
