/*
 * Builds a card for a priority article: a picture centered at the top, sized by device class and
 * screen density, with the article title below it in at most two lines. The photo loads
 * asynchronously: the image view is tagged with the first photo's URL and handed to a download
 * task, so an article without a photo leaves the image empty. The title styling and the card
 * background both come from the app config entry named by the carousel title key.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Article;
import be.pellatix.android.news.model.Font;
import be.pellatix.android.news.task.DownloadPhotoTask;

public class PrioView extends RelativeLayout {

    private static final int PHONE_WIDTH = 320, TABLET_WIDTH = 640;
    private static final int PHONE_HEIGHT = 180, TABLET_HEIGHT = 360;
    private static final String CAROUSSEL_TITLE = "caroussel.title";

    public PrioView(Context context, Article prioArticle) {
        super(context);

        ImageView image = new ImageView(context);
        // The fixed id is what the title's BELOW rule points at; without it the title would have
        // no anchor and would overlap the image.
        image.setId(R.id.StartPageImageId1);
        if (prioArticle.getFirstPhoto() != null) {
            // The download task receives only the view, so the URL it needs is carried in the view
            // tag.
            image.setTag(prioArticle.getFirstPhoto().getUrl());
            new DownloadPhotoTask().execute(image);
        }

        LayoutParams params = getImageViewLayoutParams();
        image.setAdjustViewBounds(true);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(image, params);

        TextView title = new TextView(getContext());
        title.setText(prioArticle.getTitle());
        title.setPadding(3, 0, 3, 0);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        AppConfig.configure(title, CAROUSSEL_TITLE, getContext());

        // Filling both axes lets the title take all the space under the image.
        params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        params.addRule(RelativeLayout.BELOW, image.getId());
        addView(title, params);
        final Font font = AppConfig.getFont(CAROUSSEL_TITLE, getContext());
        setBackgroundColor(font.getBackgroundColor());
    }

    private RelativeLayout.LayoutParams getImageViewLayoutParams() {

        // The isTablet resource boolean picks between the phone and tablet sizes below.
        boolean isTabletDevice = getResources().getBoolean(R.bool.isTablet);

        int width = isTabletDevice ? TABLET_WIDTH : PHONE_WIDTH;
        int height = isTabletDevice ? TABLET_HEIGHT : PHONE_HEIGHT;

        // Sizes are in dp and converted to pixels with the cast dropping fractions; for example, a
        // tablet at density 1.5 gets 960 by 540 pixels and a phone at density 2.0 gets 640 by 360.
        return new RelativeLayout.LayoutParams((int) (width * AppConfig.screenDensity),
                (int) (height * AppConfig.screenDensity));
    }

}
