/*
 * Ad view without animation that fills its parent when shown full screen.
 * setFullScreenViewHierarchy sets parent-matching layout params for FrameLayout and AbsListView
 * parents and inflates the full-screen layout into this view. It then finds the video container
 * and binds the controls. The touch listener methods do nothing, and reset clears the fullScreen
 * flag.
 */
package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import tv.melsadex.logging.Logger;
import tv.melsadex.sdk.adContainer.ui.touch.TouchListener;
import tv.melsadex.utils.ResourceUtils;

public class SimpleAdContentView extends AdContentView
{
    protected boolean fullScreen = false;

    public SimpleAdContentView(Context context)
    {
        super(context);
    }

    @Override
    public void setFullScreenViewHierarchy()
    {
        // Passing true binds the controls to the whole view rather than only the video container.
        inflateFullScreenView(true);
    }

    private void inflateFullScreenView(boolean isFullScreenRoot)
    {
        // Set before inflating and cleared only by reset.
        fullScreen = true;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Match the parent size for supported parent types

        if (getParent() instanceof FrameLayout)
        {
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        else if (getParent() instanceof AbsListView)
        {
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        }
        else
        {
            // For any other parent type the current layout params are left as they are.
            Logger.debug("SimpleNativeVideoLayout", "Setting default LayoutParams for Melsadex View, cloud be that the parent view is not supported");
        }

        setVisibility(VISIBLE);
        setKeepScreenOn(true);
        layoutInflater.inflate((ResourceUtils.getIdentifier(getContext(), "layout", "melsadex_ad_fullscreen_view")), this);
        // Found on this view, since the layout was inflated into it.
        videoContainer = (FrameLayout)findViewById(ResourceUtils.getIdentifier(getContext(), "id", "melsadex_VideoContainerFrameLayout"));

        // The one caller here passes true; false would bind the controls to the video container
        // alone.
        if (isFullScreenRoot)
        {
            setControlViews(this);
        }
        else
        {
            setControlViews(videoContainer);
        }

        requestLayout();
    }

    /**
     * This method is empty
     */
    @Override
    public void setTouchListener(ViewGroup container, TouchListener listener)
    {
    }

    /**
     * This method is empty
     */
    @Override
    public void clearTouchListener()
    {
        // Nothing to do
    }

    @Override
    public void reset()
    {
        super.reset();
        // The fullScreen flag is cleared after the superclass reset.
        fullScreen = false;
    }
}
