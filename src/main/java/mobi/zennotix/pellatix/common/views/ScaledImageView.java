/*
 * An image view whose height can follow its width by a fixed ratio; with no ratio set, it takes
 * both sizes straight from the measure specs.
 */
package mobi.zennotix.pellatix.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScaledImageView extends HTTPImageView {
    /**
     * Height divided by width; 0 or below turns scaling off.
     */
    protected double ratio = 0;

    public ScaledImageView(Context context) {
        this(context, null);
    }

    public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Takes effect on the next measure pass, since this method does not request a layout.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getRatio() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float width = View.MeasureSpec.getSize(widthMeasureSpec);
        float height;
        // For example, a width of 400 with a ratio of 0.5 gives a height of 200, whatever the
        // height spec says.
        if (ratio > 0) {
            height = (int) (width * ratio);
        } else {
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension((int) width, (int) height);
    }
}
