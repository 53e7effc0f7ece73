/*
 * Photo-gallery cell: a fixed label from the photo string resource, the photo beneath it and the
 * item's title beneath that. reset takes a PhotoItem whose getPhoto value is passed on as the
 * image URL; a null item shows the placeholder and an empty title.
 */
package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.PhotoItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StartpagePhotoItemView extends StartPagePhotoView {

    private final TextView mTitleView;

    public StartpagePhotoItemView(Context context) {
        super(context);
        setLoadingResource(R.drawable.nophoto_320x180);

        LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        final TextView toplabelView = new TextView(context);
        // The label needs this id because the image's BELOW rule points at it.
        toplabelView.setId(R.id.StartPageImageTitleId);
        toplabelView.setText(R.string.photo);
        toplabelView.setPadding(3, 3, 3, 3);
        AppConfig.configure(toplabelView, "startpage.photoItem.topLabel", getContext());
        addView(toplabelView, layoutParams);

        layoutParams = (LayoutParams) mImageView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, toplabelView.getId());

        // A fresh params object, so the title's rule is kept apart from the image's.
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, getImageViewId());

        mTitleView = new TextView(context);
        mTitleView.setPadding(3, 3, 3, 3);
        AppConfig.configure(mTitleView, "startpage.photoItem.title", getContext());
        addView(mTitleView, layoutParams);
    }

    public void reset(PhotoItem photoItem, ImageLoader loader, DisplayImageOptions displayOptions) {
        if (photoItem != null) {
            loadImageFromUrl(photoItem.getPhoto(), loader, displayOptions);
            mTitleView.setText(photoItem.getTitle());
        }
        else {
            // The title is cleared too, so nothing of the previous item stays on screen.
            clearImage();
            mTitleView.setText("");
        }
    }
}
