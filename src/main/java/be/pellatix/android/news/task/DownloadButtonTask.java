/*
 * Loads a button image for an ImageView off the main thread, using the view's String tag as the
 * key passed to ImageProvider, then sets the scaled bitmap on that view.
 */
package be.pellatix.android.news.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.util.BitmapUtil;

public class DownloadButtonTask extends AsyncTask<ImageView, Void, Bitmap> {
	private ImageView imageView = null;

	@Override
	protected Bitmap doInBackground(final ImageView... imageViews) {
		Bitmap bitmap = null;
		try {
			// Only the first ImageView is used, and its tag must be a String or the cast fails.
			imageView = imageViews[0];
			bitmap = ImageProvider.getInstance().getButton(imageView.getContext(), (String) imageView.getTag(), this);
		} catch (final TaskCancelledException taskCancelled) {
			// Do nothing
		}
		// Stays null if the task was cancelled during the load.
		return bitmap;
	}

	@Override
	protected void onPostExecute(final Bitmap bitmap) {
		// Runs even for a null bitmap; BitmapUtil decides what that does to the view.
		BitmapUtil.setScaledBitmapOnImageView(bitmap, imageView);
	}
}
