/*
 * Feeds a ViewPager with one page per album photo plus one extra last page. Each photo page is a
 * FrameLayout holding an ImageView and a centred large spinner. A PhotoLoadTask downloads the
 * bitmap in the background and then hides the spinner. It shows the photo, or a placeholder image
 * when no bitmap came back. Tapping a photo page toggles the activity's full-screen mode.
 */
package be.pellatix.android.news.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import androidx.viewpager.widget.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.PhotoAlbumActivity;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.data.ImageProvider;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.Photo;
import be.pellatix.android.news.model.PhotoAlbum;

import java.lang.ref.WeakReference;

public class PhotoAlbumAdapter extends PagerAdapter {
	private final PhotoAlbumActivity photoAlbumActivity;
	private final PhotoAlbum photoAlbum;

	public PhotoAlbumAdapter(PhotoAlbumActivity photoAlbumActivity, 
			PhotoAlbum photoAlbum) {
		this.photoAlbumActivity = photoAlbumActivity;
		this.photoAlbum = photoAlbum;
	}

	@Override
	public int getCount() {
		// There is one page more than photos. Five photos give six pages, and index 5 gets no
		// photo view.
		return photoAlbum.getPhotos().size() + 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For the extra last position the container itself is returned, and no child view is
		// added.
		Object itemView = container;
		
		// A position equal to the photo count is the extra page; every lower position is a photo.
		if (position != photoAlbum.getPhotos().size()) {
			FrameLayout layout = new FrameLayout(photoAlbumActivity);
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					photoAlbumActivity.toggleFullScreen();
				}
			});
			
			ImageView imageView = new ImageView(photoAlbumActivity);
			// Setting both the maximum and the minimum width to the screen width keeps the image
			// as wide as the screen.
			imageView.setMaxWidth(AppConfig.screenWidth);
			imageView.setMinimumWidth(AppConfig.screenWidth);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			layout.addView(imageView);
			
			LinearLayout progressContainer = new LinearLayout(photoAlbumActivity);
			progressContainer.setGravity(Gravity.CENTER);
			progressContainer.addView(new ProgressBar(photoAlbumActivity, null, android.R.attr.progressBarStyleLarge));
			layout.addView(progressContainer);
			
			container.addView(layout);
			itemView = layout;
			
			// Each instantiation starts its own download, and the task is not kept anywhere.
			PhotoLoadTask photoAlbumLoadTask = new PhotoLoadTask(imageView, progressContainer);
			// getItem returns an Object, so it is cast to Photo to get the URL.
			photoAlbumLoadTask.execute(((Photo)getItem(position)).getUrl());
		}			

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	private Object getItem(int position) {
		return photoAlbum.getPhotos().get(position);
	}
	
	private class PhotoLoadTask extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Weak references let the views be collected once the pager drops them. onPostExecute then
		 * finds null and skips them.
		 */
		private final WeakReference<ImageView> imageViewReference;
		private final WeakReference<LinearLayout> progressContainerReference;
		
		public PhotoLoadTask(ImageView imageView, LinearLayout progressContainer) {
			this.imageViewReference = new WeakReference<ImageView> (imageView);
			this.progressContainerReference = new WeakReference<LinearLayout> (progressContainer);
		}
		
		@Override
		protected Bitmap doInBackground(String... photoUrls) {
			Bitmap bitmap = null;
			try {
				// The task itself is passed along to the image provider. A TaskCancelledException
				// leaves bitmap null, which leads to the placeholder.
				bitmap = ImageProvider.getInstance().downloadPhoto(photoUrls[0], photoAlbumActivity, this);
			} catch (TaskCancelledException e) {
				// Ignore, doInBackground is already stopped.
			}
			return bitmap;
		}
		
		@Override
		protected void onPostExecute(final Bitmap bitmap) {
			if (progressContainerReference != null) {
				// get() returns null if the view has already been collected.
				LinearLayout progressContainer = progressContainerReference.get();
				if (progressContainer != null)
					progressContainer.setVisibility(View.GONE);
			}
			
			if (imageViewReference != null) {
				ImageView imageView = imageViewReference.get();
				if (imageView != null) 
					loadImage(bitmap, imageView);
			}
		}
		
		private void loadImage(Bitmap bitmap,ImageView imageView) {
			// A null bitmap covers both a failed download and a cancelled one.
			if(bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				// The placeholder is a third of the screen width: on a 1080 px screen that is 360
				// px wide, centred, with its height wrapping.
				int width = AppConfig.screenWidth / 3;
				
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER;
				imageView.setLayoutParams(layoutParams );
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setImageResource(R.drawable.no_photo_album);
			}
		}
	}
}
