/*
 * Draws a two-sided bar comparing two values: each half is half the width minus half a center gap,
 * with the red share touching the gap and the grey remainder toward the outer edge. setValues
 * turns the pair into shares of their sum and redraws.
 */
package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import be.pellatix.android.news.data.AppConfig;

public class FootballStatisticsLineView extends View {

    private Paint mActivePaint;
    private Paint mInActivePaint;

    private static final int COLOR_ACTIVE = 0xFFFF0000;
    private static final int COLOR_INACTIVE = 0xFFC5C5C5;

    private float mLeftPercentage;
    private float mRightPercentage;

    private int mMidPadding;

    public FootballStatisticsLineView(Context context) {
        super(context);
        init();
    }

    public FootballStatisticsLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FootballStatisticsLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mActivePaint = new Paint();
        mActivePaint.setColor(COLOR_ACTIVE);
        mInActivePaint = new Paint();
        mInActivePaint.setColor(COLOR_INACTIVE);

        // The center gap is 10 density-independent units converted to pixels through the app-wide
        // density.
        mMidPadding = (int) (10 * AppConfig.screenDensity);
    }

    public void setValues(float left, float right) {
        float sum = left + right;
        // A zero sum, e.g. both values 0, draws both halves fully grey instead of dividing by
        // zero; 3 and 1 give shares 0.75 and 0.25.
        if (sum == 0) {
            mLeftPercentage = 0f;
            mRightPercentage = 0f;
        } else {
            mLeftPercentage = left / sum;
            mRightPercentage = right / sum;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int mid = getWidth() / 2;

        // Both halves use this width; integer division halves an odd gap downward.
        int leftWidth = mid - mMidPadding / 2;

        int inActiveLeftlineWidth = (int) (leftWidth * (1 - mLeftPercentage));

        // Grey bars span from a quarter to three quarters of the height, so they are half as tall
        // as the full-height red bars.
        canvas.drawRect(0, getHeight() / 4, inActiveLeftlineWidth, getHeight() / 2 + getHeight() / 4, mInActivePaint);

        int activeLeftlineWidth = (int) (leftWidth * mLeftPercentage);

        // Example: width 200, gap 10 and share 0.75 give half width 95, grey from 0 to 23 and red
        // from 23 to 94; truncation can leave a pixel uncovered before the gap.
        canvas.drawRect(inActiveLeftlineWidth, 0, inActiveLeftlineWidth + activeLeftlineWidth, getHeight(), mActivePaint);

        int activeRightlineLeft = mid + mMidPadding / 2;
        int activeRightlineWidth = (int) (leftWidth * mRightPercentage);

        canvas.drawRect(activeRightlineLeft, 0, activeRightlineLeft + activeRightlineWidth, getHeight(), mActivePaint);

        int inActiveRightlineLeft = activeRightlineLeft + activeRightlineWidth;
        int inActiveRightlineWidth = (int) (leftWidth * (1 - mRightPercentage));

        canvas.drawRect(inActiveRightlineLeft, getHeight() / 4, inActiveRightlineLeft + inActiveRightlineWidth, getHeight() / 2 + getHeight() / 4, mInActivePaint);

    }
}
