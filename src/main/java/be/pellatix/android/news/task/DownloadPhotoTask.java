/*
 * Downloads a photo for an ImageView identified by the view's String tag and shows it once loaded,
 * optionally toggling a progress bar around the download. The tag is captured at the start and
 * compared again at the end, so a view that was given another tag in the meantime keeps its
 * current image.
 */
package be.pellatix.android.news.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.util.BitmapUtil;

public class DownloadPhotoTask extends AsyncTask<View, Void, Bitmap> {

    /**
     * Set from the first execute argument; the getters and setters expose the same fields the task
     * itself uses.
     */
    private ImageView imageView;
    /**
     * Optional second execute argument; when absent the progress handling is skipped.
     */
    private ProgressBar progressBar;
    private String tag;

    @Override
    protected Bitmap doInBackground(final View... views) {
        Bitmap bitmap = null;
        try {
            imageView = (ImageView) views[0];
            if (views.length > 1) {
                progressBar = (ProgressBar) views[1];
                progressBar.setVisibility(View.VISIBLE);
            }
            // Captured before the download so onPostExecute can tell whether the view still wants
            // this photo.
            tag = (String) imageView.getTag();
            bitmap = ImageProvider.getInstance().downloadPhoto(tag, imageView.getContext(), this);
        } catch (final TaskCancelledException taskCancelled) {
            // Do nothing
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        // If the view's tag changed while downloading, the bitmap is dropped; a null tag also
        // skips it.
        if (tag != null && tag.equals(imageView.getTag())) {
            BitmapUtil.setScaledBitmapOnImageView(bitmap, imageView);
        }
        // The progress bar is hidden whether or not the bitmap was applied.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(final ImageView imageView) {
        this.imageView = imageView;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }
}
