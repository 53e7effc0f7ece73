/*
 * Image view that derives one dimension from the other through a ratio read from the ITPViews
 * styled attributes or set in code. In VERTICAL mode the given width is kept and the height
 * becomes exactly width divided by ratio. In HORIZONTAL mode the given height is kept and the
 * width becomes exactly height times ratio. A ratio of zero or less leaves measuring to ImageView
 * unchanged.
 */
package mobi.zennotix.android.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RatioImageView extends ImageView {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    @IntDef({HORIZONTAL, VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {
    }

    /**
     * Width divided by height; the default 0 turns the ratio off.
     */
    private float ratio;
    private @OrientationMode
    int orientation;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ITPViews);

        ratio = attributeArray.getFloat(R.styleable.ITPViews_itp_ratio, 0);
        // Defaults to VERTICAL, so a view with only a ratio set derives its height.
        orientation = attributeArray.getInteger(R.styleable.ITPViews_itp_orientation, VERTICAL);

        attributeArray.recycle();
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        // Re-layout is requested only when the value actually changes.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    public @OrientationMode
    int getOrientation() {
        return orientation;
    }

    public void setOrientation(@OrientationMode int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            // The parent has already taken the margins out of the measure specs.
            if (orientation == VERTICAL) {
                float width = MeasureSpec.getSize(widthMeasureSpec);
                // The result is truncated. Example: width 300 with ratio 1.5 gives height 200.
                int height = (int) (width / ratio);

                // Width remains unchanged
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                float height = MeasureSpec.getSize(heightMeasureSpec);
                // Truncated as well: height 200 with ratio 1.5 gives width 300, and height 101
                // with ratio 0.5 gives width 50.
                int width = (int) (height * ratio);

                // Height remains unchanged
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        } else {
            // Also taken for negative ratios.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
