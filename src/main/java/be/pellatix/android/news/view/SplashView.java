/*
 * Subclasses DPPView for the splash screen: its alternative drawing goes straight through
 * dppDispatchDraw, and the spinner is placed at a fixed fraction of the screen height. buildView
 * ignores the settings it receives.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Settings;

public class SplashView extends DPPView<Object> {

    private int mCachedYPosition;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawAlternative(Canvas canvas) {
        dppDispatchDraw(canvas);
    }

    @Override
    protected int getSpinnerYPosition() {
        int spinnerY;
        // Zero means the position is not yet computed. It is worked out once and then reused; for
        // example, a screen height of 1300 gives 1000.
        if (mCachedYPosition != 0) {
            spinnerY = mCachedYPosition;
        }
        else {
            spinnerY = (int) (AppConfig.screenHeight / 1.3f);
            mCachedYPosition = spinnerY;
        }
        return spinnerY;
    }

    @Override
    public void buildView(Settings settings) {}

}
