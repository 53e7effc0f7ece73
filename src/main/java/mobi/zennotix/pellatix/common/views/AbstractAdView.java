/*
 * Base view that shows one Google Publisher ad for a data item of type T. Subclasses supply the ad
 * unit, size, extras and advertising id, and bindData either keeps the current ad or destroys it
 * and requests a new one. The AdListener sends load results to showAdView or hideAdView. These
 * attach or detach the ad with a scale and fade, show or hide the container's parent, and report
 * visibility to an optional listener. The leaderboard flag and the visible flag together set the
 * top margin and the bottom padding.
 */
package mobi.zennotix.pellatix.common.views;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import mobi.zennotix.pellatix.common.R;
import mobi.zennotix.pellatix.common.utils.SDKUtils;

public abstract class AbstractAdView<T> extends RelativeLayout {

    private static final String DEVICE_ID = "deviceid";

    protected int padding;
    /**
     * The theme's actionBarSize in pixels, read once in the constructor and added to the top
     * margin only in leaderboard mode.
     */
    protected int totalBarHeight;

    private boolean isLeaderBoard;
    /**
     * Set true only when the ad is added directly to this view and set false on hide;
     * getMarginBottom gives padding only while this flag and isLeaderBoard are both true.
     */
    private boolean isVisible;

    protected PublisherAdView adView;
    private OnAdVisibilityChangedListener listener;

    /**
     * The ad_container view from the inflated layout, or null if the layout has none; when it is
     * null, the ad is added to this view with margins instead.
     */
    private ViewGroup adViewParent;

    /**
     * The "positie" extra recorded when the current ad was requested, and an empty string when
     * there were no extras; bindData compares it against the new data.
     */
    private String position = "";

    public AbstractAdView(Context context) {
        super(context);

        // getLayoutResourceId is called from this constructor, so an override runs before the
        // subclass's own fields are initialised and must not rely on them.
        inflate(context, getLayoutResourceId(), this);

        adViewParent = (ViewGroup) findViewById(R.id.ad_container);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        this.totalBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Destroying the ad and dropping the reference makes the next bindData after reattachment
        // build and load a fresh one.
        super.onDetachedFromWindow();
        if (this.adView != null) {
            this.adView.destroy();
            removeAdViewFromParent();
            this.adView = null;
        }
    }

    /**
     * can be overruled for a custom ad view
     */
    public int getLayoutResourceId() {
        return R.layout.listitem_ad_view;
    }

    public void setOnAdVisibilityChangedListener(OnAdVisibilityChangedListener listener) {
        this.listener = listener;
    }

    public AdSize[] getAdSizes(T data) {
        return null;
    }

    public abstract String getAdUnitId(T data);

    public abstract int getAdWidth(T data);

    public abstract int getAdHeight(T data);

    public abstract Bundle getAdExtras(T data);

    public abstract String getAdvertisingId();

    public String getSegment() {
        return null;
    }

    public int getMarginTop() {
        // For example, with a 24px common_padding_xxlarge and a 56px action bar, a leaderboard ad
        // gets an 80px top margin and any other ad gets 24px.
        return getResources().getDimensionPixelSize(R.dimen.common_padding_xxlarge) + ((isLeaderBoard) ? totalBarHeight : 0);
    }

    public int getMarginBottom() {
        return (isLeaderBoard && isVisible) ? getResources().getDimensionPixelSize(R.dimen.common_padding_xxlarge) : 0;
    }

    /**
     * Reapplies the bottom padding and, if the ad already has layout params, its top margin, so
     * switching mode after the ad is shown moves it at once.
     */
    public void isLeaderBoard(boolean isLeaderBoard) {
        this.isLeaderBoard = isLeaderBoard;
        setPadding(0, 0, 0, getMarginBottom());

        if (adView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            if (params != null) {
                params.topMargin = getMarginTop();
                adView.setLayoutParams(params);
            }
        }
    }

    public void bindData(T data) {
        AdSize[] adSizes = getAdSizes(data);

        // check if adview needs to be removed.
        if (adSizes == null) {
            // Only the single-size path is compared: a change in width, height, unit id or
            // position destroys the old ad and reports it hidden. When getAdSizes returns sizes,
            // an existing ad is kept whatever the data.
            if (adView != null) {
                if (getAdWidth(data) != adView.getAdSize().getWidth() || getAdHeight(data) != adView.getAdSize().getHeight() || !adView.getAdUnitId().equals(getAdUnitId(data)) || !position.equals(getAdPosition(data))) {
                    adView.destroy();
                    removeAdViewFromParent();
                    adView = null;
                    if (listener != null) {
                        listener.onAdVisibilityChanged(false);
                    }
                }
            }
        }

        // adview from previous bind does not exist anymore
        if (adView == null) {

            adView = new PublisherAdView(getContext());

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    hideAdView(true);

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    showAdView();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    AbstractAdView.this.onAdOpened();
                }
            });

            // Sizes from getAdSizes take precedence; otherwise one fixed size is built from
            // getAdWidth and getAdHeight, for example 320 by 50.
            if (adSizes != null) {
                adView.setAdSizes(adSizes);
            } else {
                adView.setAdSizes(new AdSize(getAdWidth(data), getAdHeight(data)));
            }

            adView.setAdUnitId(getAdUnitId(data));

            PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();

            Bundle extras = getAdExtras(data);
            if (extras != null) {
                // The advertising id is attached only when the subclass supplies an extras bundle;
                // with null extras, no network extras are sent.
                String deviceId = getAdvertisingId();
                if (!TextUtils.isEmpty(deviceId)) {
                    extras.putString(DEVICE_ID, deviceId);
                }
                AdMobExtras networkExtras = new AdMobExtras(extras);
                adRequestBuilder.addNetworkExtras(networkExtras);
            }

            position = extras != null ? extras.getString("positie") : "";

            // getSegment returns null by default, so the "ksg" targeting key is sent only when a
            // subclass overrides it.
            if (getSegment() != null) {
                adRequestBuilder.addCustomTargeting("ksg", getSegment());
            }

            adView.loadAd(adRequestBuilder.build());
        }
    }

    public void onAdOpened() {

    }

    private String getAdPosition(T data) {
        Bundle extras = getAdExtras(data);
        return extras != null ? extras.getString("positie") : "";
    }

    private void removeAdViewFromParent() {
        // The parent is either ad_container or this view, depending on where showAdView put the
        // ad.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }
    }

    private void hideAdView(boolean animated) {
        isVisible = false;
        setPadding(0, 0, 0, getMarginBottom());

        if (adViewParent != null) {
            ViewGroup parent = ((ViewGroup) adViewParent.getParent());
            parent.setVisibility(GONE);
        }
        if (listener != null) {
            listener.onAdVisibilityChanged(false);
        }
        // Either way the ad is then detached, but it stays in the adView field, so a later
        // bindData with unchanged data does not request a new ad.
        if (SDKUtils.areAnimationsAvailable()) {
            if (!animated) {
                setScaleY(0f);
                adView.setAlpha(0f);
            } else {
                animate().scaleY(0f);
                adView.animate().alpha(0f);
            }
        }
        removeAdViewFromParent();
    }

    private void showAdView() {
        if (adViewParent != null) {
            if (adViewParent != null) {
                ViewGroup parent = ((ViewGroup) adViewParent.getParent());
                parent.setVisibility(VISIBLE);
            }
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // Only an unattached ad is added, so it is never added twice. Scale and alpha start at
        // zero so the animation can grow the ad into view.
        if (adView.getParent() == null) {

            if (SDKUtils.areAnimationsAvailable()) {
                setScaleY(0f);
                adView.setAlpha(0f);
            }

            if (adViewParent != null) {
                adViewParent.addView(adView, params);
            } else {
                // isVisible is set only on this path, so bottom padding appears only for ads added
                // directly to this view.
                this.isVisible = true;
                setPadding(0, 0, 0, getMarginBottom());
                params.topMargin = getMarginTop();
                addView(adView, params);
            }
            if (SDKUtils.areAnimationsAvailable()) {
                // The listener gets true at the end of this scale-up; when animations are
                // unavailable, no visible callback is sent.
                animate().scaleY(1f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onAdVisibilityChanged(true);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                adView.animate().alpha(1f);
            }
        }
    }

    /**
     * Told false when the ad fails, is hidden or is replaced in bindData, and true once it has
     * scaled into view.
     */
    public interface OnAdVisibilityChangedListener {
        void onAdVisibilityChanged(boolean adVisible);
    }
}
