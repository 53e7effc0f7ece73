// Stand-in for the Melsadex vendor SDK's ad content view (tv.melsadex.sdk.adContent.views.AdContentView, not served
// here): the base of the tree's ad views, with the members they use. It holds the video container, keeps the ad's
// ratio and sizes the view to it: full width of the view it fits in, height from the ratio (or the view's default
// aspect ratio while the ad's is unknown), the height of that view in landscape.
package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tv.melsadex.adserver.adData.AdData;
import tv.melsadex.sdk.adContainer.ui.touch.TouchListener;

public abstract class AdContentView extends FrameLayout {

    /** What drives the view: told of saved state and of width changes. */
    public interface Controller {
        void onSaveState();

        void onWidthChanged();
    }

    protected FrameLayout videoContainer;
    protected Controller controller;
    protected AdData adData;
    /** Width to height of the ad; null until known. */
    protected Float ratio;
    protected double aspectRatio = 16.0 / 9.0;
    protected boolean landscape;
    protected int layoutWidth;
    protected int expandedHeight;
    private ViewGroup controlsRoot;

    public AdContentView(Context context) {
        super(context);
    }

    public AdContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
        if (adData != null && adData.mediaHeight != 0) {
            ratio = adData.getRatio();
        }
    }

    public abstract void setFullScreenViewHierarchy();

    public abstract void setTouchListener(ViewGroup container, TouchListener listener);

    public abstract void clearTouchListener();

    /** The views found under root, beside the video container, are the ad's controls. */
    protected void setControlViews(ViewGroup root) {
        controlsRoot = root;
    }

    protected void setControlVisibility(int visibility) {
        if (controlsRoot == null) {
            return;
        }
        for (int i = 0; i < controlsRoot.getChildCount(); i++) {
            View child = controlsRoot.getChildAt(i);
            if (child != videoContainer) {
                child.setVisibility(visibility);
            }
        }
    }

    /** Gives the view its layout before it joins a parent. */
    protected void prepareLayout() {
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void updateLayout(View fitInView) {
        View fit = fitInView != null ? fitInView : this;
        layoutWidth = fit.getWidth();
        if (landscape && fitInView != null) {
            expandedHeight = fitInView.getHeight();
        } else {
            double widthToHeight = ratio != null && ratio > 0 ? ratio : aspectRatio;
            expandedHeight = (int) (layoutWidth / widthToHeight);
        }
    }

    public void updateOrientation() {
    }

    protected int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    protected void setHeight(int height, int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }

    /** Subclasses end a running expand or collapse animation here. */
    public void clearCollapseAnimation(boolean clearAnimation) {
    }

    /** Empties the view for the next ad. */
    public void reset() {
        removeAllViews();
        videoContainer = null;
        controlsRoot = null;
        adData = null;
        ratio = null;
    }
}
