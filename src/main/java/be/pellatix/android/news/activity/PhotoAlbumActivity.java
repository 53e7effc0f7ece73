/*
 * Two start methods feed the same screen. One passes only an album id; the other builds an album
 * from a photo list and passes it whole, with the id of the photo to open at. onCreate uses a
 * passed album when present. Otherwise it loads the album by id on a background task and shows it
 * only if loading succeeded. showAlbum is the single place that sets the title, tracks the page
 * view, fills the pager and moves to the chosen photo. viewPager is assigned in onCreate before
 * either path can reach showAlbum.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.PhotoAlbumAdapter;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.model.Photo;
import be.pellatix.android.news.model.PhotoAlbum;
import be.pellatix.android.news.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipes through the photos of an album: an album of the photo overview (loaded by id) or the
 * photos of an article (opened at the tapped photo). A tap toggles full screen.
 */
public class PhotoAlbumActivity extends BaseActivity {

    private static final String EXTRA_ALBUM_ID = "albumId";
    private static final String EXTRA_ALBUM = "album";
    private static final String EXTRA_PHOTO_ID = "photoId";
    private static final String EXTRA_NAVIGATION_ID = "navigationId";

    private ViewPager viewPager;

    public static void start(String albumId, String navigationId, Context context) {
        Intent intent = new Intent(context, PhotoAlbumActivity.class);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        intent.putExtra(EXTRA_NAVIGATION_ID, navigationId);
        context.startActivity(intent);
    }

    /**
     * The album travels as an intent extra and is read back with getSerializableExtra in onCreate.
     * No album id is set on this path.
     */
    public static void start(List<Photo> photos, String title, String photoId, String navigationId, Context context) {
        PhotoAlbum album = new PhotoAlbum();
        album.setTitle(title);
        for (Photo photo : photos) {
            album.addPhoto(photo);
        }
        Intent intent = new Intent(context, PhotoAlbumActivity.class);
        intent.putExtra(EXTRA_ALBUM, album);
        intent.putExtra(EXTRA_PHOTO_ID, photoId);
        intent.putExtra(EXTRA_NAVIGATION_ID, navigationId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.photo_album);
        viewPager = (ViewPager) findViewById(R.id.photoAlbumViewPager);
        // A passed album takes priority; the id path runs only when there is no album extra.
        PhotoAlbum album = (PhotoAlbum) getIntent().getSerializableExtra(EXTRA_ALBUM);
        if (album != null) {
            showAlbum(album);
        } else {
            final String albumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
            addTask(new AsyncTask<Void, Void, PhotoAlbum>() {
                @Override
                protected PhotoAlbum doInBackground(Void... params) {
                    try {
                        // Any exception while loading is logged and becomes null. The pager then
                        // gets no adapter and the title stays unset.
                        return DataProvider.getInstance().getPhotoAlbum(albumId, PhotoAlbumActivity.this, this);
                    } catch (Exception e) {
                        LogUtil.e("PhotoAlbumActivity", "Could not load album " + albumId, e);
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(PhotoAlbum result) {
                    if (result != null) {
                        // onPostExecute runs on the main thread, so showAlbum can touch the views
                        // here.
                        showAlbum(result);
                    }
                }
            }.execute());
        }
    }

    private void showAlbum(PhotoAlbum album) {
        setTitle(album.getTitle());
        AppState.getInstance().trackPage("Fotoalbum/" + album.getTitle(), null);
        viewPager.setAdapter(new PhotoAlbumAdapter(this, album));
        // Only the article path sets a photo id. On the id path it is null, the loop does not run
        // and the pager stays at the first photo.
        String photoId = getIntent().getStringExtra(EXTRA_PHOTO_ID);
        List<Photo> photos = new ArrayList<Photo>(album.getPhotos());
        for (int i = 0; photoId != null && i < photos.size(); i++) {
            // Ids are compared as strings, so a photoId of "12" matches a photo whose getId()
            // gives 12. The loop continues after a match, so with duplicate ids the last match
            // wins.
            if (photoId.equals(String.valueOf(photos.get(i).getId()))) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * Full screen here only means hiding or showing the action bar. Nothing happens when the
     * activity has none.
     */
    public void toggleFullScreen() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (actionBar.isShowing()) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }
}
