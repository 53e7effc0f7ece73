/*
 * Large photo cell: an optional top label, then the photo, then the title, on a background colour
 * read from the title font's configuration. reset loads the article's first photo or the
 * placeholder, shows or hides the label, and sets the title.
 */
package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.model.Font;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StartpageBigPhotoArticleView extends StartPagePhotoView {

	private static final int PADDING = 10;
    
    private final TextView mTopLabelView;
    private final TextView mTitleView;
    
	public StartpageBigPhotoArticleView(final Context context) {
		super(context);
		
	    setLoadingResource(R.drawable.nophoto_320x180);

        LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mTopLabelView = new TextView(context);
        mTopLabelView.setId(R.id.StartPageImageTitleId);
        AppConfig.configure(mTopLabelView, "startpage.bigphoto.topLabel", getContext());
        addView(mTopLabelView, layoutParams);

        layoutParams = (LayoutParams) mImageView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, mTopLabelView.getId());
        // When the label is GONE, alignWithParent makes the BELOW rule fall back to the parent's
        // top, so the photo moves up to the top edge.
        layoutParams.alignWithParent = true;
        
        // A fresh params object keeps the title's rules apart from the image's.
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    // The title goes below the photo.
	    layoutParams.addRule(RelativeLayout.BELOW, getImageViewId());

        mTitleView = new TextView(context);
        mTitleView.setPadding(0, 0, 0, PADDING);
        AppConfig.configure(mTitleView, "startpage.bigphoto.title", getContext());
        Font font = AppConfig.getFont("startpage.bigphoto.title", getContext());
        // Goes through the overridden setBackgroundColor, so white or 0 leave the cell without a
        // background while the colour is still stored.
        setBackgroundColor(font.getBackgroundColor());
        addView(mTitleView, layoutParams);
	    
	}

	public void reset(Article article, String topLabel, ImageLoader loader, DisplayImageOptions displayOptions) {
		if (article.getFirstPhoto() != null) {
			loadImageFromUrl(article.getFirstPhoto().getUrl(), loader, displayOptions);
		}
		else {
			clearImage();
		}

		// A null label hides the view so it takes no space; any other text, even an empty string,
		// shows it.
		if (topLabel == null) {
	        mTopLabelView.setVisibility(View.GONE);
	    }
	    else {
	        mTopLabelView.setText(topLabel);
	        mTopLabelView.setVisibility(View.VISIBLE);
	    }
		
		mTitleView.setText(article.getTitle());
	}
}
