/*
 * Builds one row of a photo album list, with the thumbnail on the left and the album title beside
 * it. setPhotoAlbum fills an existing cell: it starts the caller's download task on the image view
 * and sets the title.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.PhotoAlbum;
import be.pellatix.android.news.task.DownloadPhotoTask;

public class PhotoAlbumCell extends LinearLayout {
    private ImageView imageView;
    private TextView label;

    public PhotoAlbumCell(Context context) {
        super(context);
        setup();
    }

    public PhotoAlbumCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public void setPhotoAlbum(PhotoAlbum album, DownloadPhotoTask downloadTask) {
        // The thumbnail reference goes on the image view's tag before the download task receives
        // the view.
        imageView.setTag(album.getThumbnail());
        downloadTask.execute(new View[] { imageView });
        label.setText(album.getTitle());
    }

    private void setup() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Full width, with the height wrapping the thumbnail or the label.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(0, 3, 0, 3);
        addComponents();
    }

    private void addComponents() {
        imageView = new ImageView(getContext());
        // FIT_CENTER scales the downloaded image to fit while keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        label = new TextView(getContext());
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setPadding(5, 2, 5 ,2);
        // The title's text styling comes from AppConfig under the "photos.album.title" key.
        AppConfig.configure(label, "photos.album.title", getContext());
        // The label fills the row height so that CENTER_VERTICAL lines the title up with the
        // middle of the row.
        addView(label, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
    }
}
