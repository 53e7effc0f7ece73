/*
 * Ad view placed through XML that reads pid, autoload, topView and maxHeight from its attributes,
 * with autoload true when the attribute is absent. After inflation it builds its hierarchy in the
 * GONE state. On each attach it finds a topView by walking up its ancestors, or falls back to the
 * direct parent. When a pid is set it creates an ad through the subclass factory and, with
 * autoload, loads it. topView is then the fit view for every updateLayout, and expand and collapse
 * durations are never shorter than 500 ms.
 */
package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import tv.melsadex.adserver.adData.AdData;
import tv.melsadex.logging.Logger;
import tv.melsadex.sdk.R;
import tv.melsadex.sdk.adContainer.ui.touch.TouchHandler;
import tv.melsadex.sdk.adContainer.ui.touch.TouchListener;
import tv.melsadex.sdk.adContent.video.ui.config.PlayerUiConfig;
import tv.melsadex.sdk.publisher.MelsadexAd;
import tv.melsadex.utils.ResourceUtils;

/**
 * Ad view declared in XML. It creates its MelsadexAd when attached to a window, loads it if autoload
 * is set, and releases it when detached.
 */
public abstract class BaseInReadTopAdView extends AnimatedAdContentView
{
    private static final String TAG = "BaseInReadTopAdView";
    /**
     * Marks that no melsadex_topView attribute was given; the direct parent is used instead.
     */
    public static final int ATTR_DEFAULT_TOPVIEW = -1;

    /**
     * Pixel size from the maxHeight attribute, or 0 when the attribute is absent.
     */
    protected int maxHeight;

    @Nullable
    private String pid;

    @Nullable
    protected MelsadexAd melsadexAd;
    private boolean autoLoad;
    /**
     * Resource id of the ancestor to fit into, or ATTR_DEFAULT_TOPVIEW when none is given.
     */
    private int topViewId;

    /**
     * Set on attach and kept after detach; until the first attach it is null.
     */
    private View topView;
    protected TouchHandler touchHandler;

    public BaseInReadTopAdView(Context context)
    {
        super(context);
        readAttributes(null, 0);
    }

    public BaseInReadTopAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public BaseInReadTopAdView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr)
    {
        // With null attrs every value takes its default: pid null, autoLoad true, topViewId -1,
        // maxHeight 0.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable
                .melsadex_LiteAdContentVideoView, defStyleAttr, 0);
        pid = array.getString(R.styleable.melsadex_LiteAdContentVideoView_melsadex_pid);
        autoLoad = array.getBoolean(R.styleable.melsadex_LiteAdContentVideoView_melsadex_autoload, true);
        topViewId = array.getResourceId(R.styleable.melsadex_LiteAdContentVideoView_melsadex_topView, ATTR_DEFAULT_TOPVIEW);
        maxHeight = array.getDimensionPixelSize(R.styleable.melsadex_LiteAdContentVideoView_melsadex_maxHeight, 0);
        array.recycle();

        // Sets a static PlayerUiConfig flag, which reaches beyond this instance, and overrides the
        // superclass defaults so the collapsed view stays visible and uses a 1.8 aspect ratio.
        PlayerUiConfig.enabled = false;
        collapsedVisibility = VISIBLE;
        aspectRatio = 1.8;
    }

    @Override
    public void setAdData(AdData adData)
    {
        super.setAdData(adData);

        // Durations are raised to at least 500 ms, e.g. a 0.2 s setting gives 200 ms and becomes
        // 500; the 1 ms default becomes 500 too.
        if (expandDuration < 500)
        {
            expandDuration = 500;
        }

        if (collapseDuration < 500)
        {
            collapseDuration = 500;
        }
    }

    @Nullable
    public MelsadexAd getMelsadexAd()
    {
        return melsadexAd;
    }

    public void setMelsadexAd(@Nullable MelsadexAd melsadexAd)
    {
        this.melsadexAd = melsadexAd;
    }

    @Nullable
    public String getPid()
    {
        return pid;
    }

    public void setPid(@Nullable String pid)
    {
        this.pid = pid;
    }

    public void setAutoLoad(boolean autoLoad)
    {
        this.autoLoad = autoLoad;
    }

    @Override
    public void setViewHierarchy()
    {
        // Starts GONE, not in collapsedVisibility, so the view takes no space until it is shown.
        setVisibility(GONE);
        setKeepScreenOn(true);
        int layoutId = ResourceUtils.getIdentifier(getContext(), "layout", "melsadex_ad_view");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup rootView = (ViewGroup)inflater.inflate(layoutId, this);

        if (rootView != null)
        {
            videoContainer = (FrameLayout)rootView.findViewById((ResourceUtils.getIdentifier(getContext(), "id", "melsadex_VideoContainerFrameLayout")));
            setControlViews(rootView);
            requestLayout();
            expanded = true;
        }
    }

    @Override
    public void updateLayout(@Nullable View fitInView)
    {
        // The argument is ignored and topView is always used, so this passes null before the first
        // attach.
        super.updateLayout(topView);
    }

    @Override
    public void setTouchListener(ViewGroup container, TouchListener listener)
    {
        // An existing handler keeps the container it was created with; only its listener changes.
        if (touchHandler != null)
        {
            touchHandler.setListener(listener);
        }
        else
        {
            touchHandler = new TouchHandler(container, listener);
        }
    }

    @Override
    public void clearTouchListener()
    {
        if (touchHandler != null)
        {
            touchHandler.removeListener();
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // In this class the hierarchy is built only here, after XML inflation.
        setViewHierarchy();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        if (getParent() == null)
        {
            Logger.error(TAG, "No parent View, aborting MelsadexVideo construction");
            return;
        }

        // Walks up the ancestors until one has the wanted id; reaching null or a parent that is
        // not a View means none matched.
        if (topViewId != ATTR_DEFAULT_TOPVIEW)
        {
            ViewParent parent = getParent();

            while (parent != null && parent instanceof View)
            {
                if (((View)parent).getId() == topViewId)
                {
                    break;
                }
                parent = parent.getParent();
            }

            if (parent != null && parent instanceof View)
            {
                topView = (View)parent;
            }
            else
            {
                Logger.warn(TAG, "Unable to find topView");
            }
        }

        // Falls back to the direct parent, which the earlier check has shown is not null.
        if (topView == null)
        {
            topView = (View)getParent();
        }

        // Without a pid no ad is created. Every attach creates a new MelsadexAd and replaces the
        // previous reference.
        if (!TextUtils.isEmpty(pid))
        {
            Logger.info(TAG, "Instantiate MelsadexVideo");
            // The factory is given this view so the ad it creates can render into it.
            this.melsadexAd = createMelsadexAd(getContext(), this.pid, this);

            if (autoLoad)
            {
                Logger.info(TAG, "Autoloading MelsadexVideo");

                if (melsadexAd != null)
                {
                    melsadexAd.load();
                }
            }
        }
    }

    protected abstract MelsadexAd createMelsadexAd(Context context, String pid, BaseInReadTopAdView adView);

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        if (melsadexAd != null)
        {
            // The ad is released, but the reference stays until the next attach replaces it.
            melsadexAd.release();
        }
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        // The controller saves its state before the superclass builds the saved Parcelable.
        if (controller != null)
        {
            controller.onSaveState();
        }
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        // Only delegates to the superclass.
        super.onRestoreInstanceState(state);
    }
}
