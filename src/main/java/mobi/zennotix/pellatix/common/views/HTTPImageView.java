/*
 * An ImageView that also carries a picture URL string; nothing here uses the URL to load an image,
 * and measuring is left to ImageView.
 */
package mobi.zennotix.pellatix.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HTTPImageView extends ImageView {

    /**
     * Only stored and returned; callers decide what to do with it.
     */
    private String pictureUrl;

    public HTTPImageView(Context context) {
        this(context, null);
    }

    public HTTPImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTTPImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
