/*
 * Hosts a VPAID ad inside a WebView that runs a JavaScript container page, and turns the ad's
 * events into native PlayerListener callbacks. load() opens the container page. When the page
 * finishes, onPageLoaded asks it to load the ad's media URL. The page calls back through the
 * "nativeInterface" bridge: vpaidLoaded leads to tryInitAd, which calls initAd and arms an
 * 8-second timeout, and handleVpaidEvent receives every later event as JSON. Those bridge calls
 * arrive off the main thread, so they set shared flags (adLoaded, initAdIfReady, muted, ratio)
 * directly and post all listener calls and scripts to mainHandler. start() only calls startAd once
 * both startRequested and adLoaded are true.
 */
package tv.melsadex.sdk.adContent.video.ui.player.vpaidPlayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tv.melsadex.logging.Logger;
import tv.melsadex.adserver.adData.AdData;
import tv.melsadex.sdk.adContent.video.ui.player.PlayerListener;
import tv.melsadex.sdk.adContent.video.ui.player.VideoPlayer;
import tv.melsadex.sdk.adContent.views.AdContentView;
import tv.melsadex.sdk.util.TouchUtils;
import tv.melsadex.utils.ResourceUtils;

public class VPAIDPlayer extends WebView implements View.OnTouchListener, VideoPlayer {

    public final static String API_FRAMEWORK = "VPAID";

    public final static float VPAID_RATIO_DEFAULT = 16f / 9f;

    public static final String LOG_TAG = "VPAIDPlayer";

    /**
     * AdVideoMetadata sizes must be strictly greater than this on both axes to replace ratio, so a
     * 10x10 report is ignored and an 11x11 one is used.
     */
    public static final int MINIMUM_SIZE_VIDEOMETADATA = 10;


    protected ViewGroup container;
    /**
     * Child frame of the container, looked up by id in attach. The player is added into it, and
     * onTouch checks taps against its bounds.
     */
    protected ViewGroup preLoad;
    protected AdData adData;
    /**
     * Width-to-height target used by onMeasure, about 1.778 by default. attach replaces it with
     * the ad data ratio, and AdVideoMetadata replaces it with the reported size. A value of 0
     * turns aspect fitting off.
     */
    protected float ratio = VPAID_RATIO_DEFAULT;
    /**
     * Ratio pushed to an AdContentView container. It stays 0 until attach copies it from adData.
     */
    protected float adRatio;

    /**
     * Seconds, taken from AdDurationChange. getDuration converts it to milliseconds.
     */
    protected long adDurationSeconds = 0;
    /**
     * Last progress value sent to the first listener, kept so that an unchanged value is not sent
     * again.
     */
    protected long elapsedMs = 0;

    protected boolean autoPlay = false;
    protected boolean isPlaying = false;
    /**
     * Makes tryInitAd run its body at most once per player.
     */
    protected boolean initialized = false;
    /**
     * Set true only by vpaidLoaded and reset by init. tryInitAd requires it before calling initAd.
     * It is separate from the muted sound state below.
     */
    protected boolean isMuted = false;
    protected boolean adLoaded = false;
    /**
     * Set by the first start(). Together with adLoaded it decides whether start() resumes the ad
     * or tries to start it.
     */
    protected boolean startRequested = false;
    /**
     * Value returned by isAdPlaying. It becomes true on AdStarted, on the first AdPlaying, in
     * startAdIfReady and in restart, and false on pause() and AdPaused.
     */
    protected boolean initAdIfReady = false;
    /**
     * Set by AdVideoComplete or AdStopped. restart() does nothing while it is false.
     */
    protected boolean adEnded = false;
    @Nullable
    protected CopyOnWriteArrayList<PlayerListener> listeners;
    /**
     * Sound state shown to callers. It starts true, so startAdIfReady sends volume 0 unless unMute
     * or setSoundVolume changed it first.
     */
    protected boolean muted = true;

    /**
     * Last adVolume reported by AdLoaded or AdVolumeChange. It is null until an event carries that
     * value.
     */
    private Double volume;

    /**
     * Created by tryInitAd. AdLoaded and release() clear its pending timeout.
     */
    private Handler timeoutHandler;
    private float touchStartX;
    private float touchStartY;
    /**
     * True from ACTION_DOWN until the finger moves more than 10 pixels on either axis. Only a
     * gesture that is still a candidate counts as a tap on ACTION_UP.
     */
    private boolean touchCandidate = false;

    protected String adParameters;

    /**
     * Created only by the four-argument constructor. runScript and every listener dispatch post
     * through it, so they depend on that constructor having been used.
     */
    protected Handler mainHandler;

    /**
     * Used while touch is blocked. It consumes only ACTION_MOVE, so drags never reach the WebView.
     * Other actions return false and fall through to the WebView's own handling.
     */
    View.OnTouchListener noTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return event.getAction() == MotionEvent.ACTION_MOVE;
        }
    };

    /**
     * These view constructors leave adData, listeners and mainHandler null.
     */
    public VPAIDPlayer(Context context) {
        super(context);
    }

    public VPAIDPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VPAIDPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener passed here is first in the list. Quartile and progress callbacks go only to
     * listeners.get(0), so only this listener receives them while it remains first. The content
     * description comes from a string resource looked up by name.
     */
    public VPAIDPlayer(Context context, @NonNull AdData adData, @Nullable String adParameters, PlayerListener listener) {
        super(context);
        this.adData = adData;
        this.adParameters = adParameters;
        listeners = new CopyOnWriteArrayList<>();
        listeners.add(listener);
        setContentDescription(context.getString(ResourceUtils.getIdentifier(context, "string", "melsadex_playerdescription")));
        mainHandler = new Handler(context.getMainLooper());
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio == 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Worked example for a 1000x1000 box with ratio 1.778: the measured ratio is 1, delta is
        // 0.778, so the height becomes 1000/1.778 = 562. For a 1000x400 box: the measured ratio is
        // 2.5, delta is -0.289, so the width becomes 1.778*400 = 711.
        float measuredRatio = (float) width / height;
        float delta = ratio / measuredRatio - 1f; // -1 .. inf
        // A mismatch within 1% keeps the first measurement, which avoids a second pass over
        // rounding noise.
        if (Math.abs(delta) <= 0.01f) {
            return;
        }
        if (delta > 0) {
            // letterbox
            height = (int) (width / ratio);
        } else {
            // pillarbox
            width = (int) (ratio * height);
        }
        // Measures again with EXACTLY specs so the fitted size is the one that is kept.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Detects a tap on this view. Returning true on ACTION_DOWN is what makes the view receive
        // the rest of the gesture.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                touchCandidate = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (touchCandidate && !isClickDisabled() && listeners != null) {
                    // Raw screen coordinates are compared with the preLoad frame. A tap inside it
                    // reports onTouched(false), and one outside reports onTouched(true). Either
                    // way the ACTION_UP is consumed.
                    if (TouchUtils.isInPreloadLayout(event.getRawX(), event.getRawY(), preLoad)) {
                        Logger.debug(LOG_TAG, "vpaidVideoPlayerDidTouch");
                        for (PlayerListener listener : listeners) {
                            listener.onTouched(false); // regular touch
                        }
                    } else {
                        Logger.debug(LOG_TAG, "vpaidVideoPlayerDidTouchBackground");
                        for (PlayerListener listener : listeners) {
                            listener.onTouched(true); // background touch
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a touch that starts at (100,100) and moves to (105,112) has moved 12
                // pixels vertically, which cancels the tap.
                if (touchCandidate && (Math.abs(touchStartX - event.getX()) > 10
                        || Math.abs(touchStartY - event.getY()) > 10)) {
                    touchCandidate = false;
                }
                break;
        }
        return false;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void init() {
        Logger.debug(LOG_TAG, "init");
        isMuted = false;
        isPlaying = false;
        getSettings().setJavaScriptEnabled(true);
        // Remote WebView debugging is turned on only for debuggable app builds on KitKat and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets the container start media from script without a user gesture.
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Exposes this object's @JavascriptInterface methods (vpaidLoaded, loadError,
        // handleVpaidEvent) to the page as window.nativeInterface.
        addJavascriptInterface(VPAIDPlayer.this, "nativeInterface");
        setTouchBlocked(false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, final WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.error(LOG_TAG, "onReceivedError");
                isPlaying = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onError(new VPAIDError(error.toString()));
                            }
                        }
                    }
                });

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // isPlaying is set true only by onReceivedError, and init resets it, so the ad
                // load starts only when no error has been seen.
                if (!isPlaying) {
                    onPageLoaded();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    listener.onEvent("AdClickThru", request.getUrl().toString(), String.valueOf(true));
                                }
                            }
                        }
                    }
                });
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onEvent("AdClickThru", url, String.valueOf(true));
                            }
                        }
                    }
                });
                return true;
            }
        });
    }

    @Override
    public void attach(Context context, ViewGroup container) {
        Logger.debug(LOG_TAG, "attach");
        this.container = container;
        if (this.container == null) {
            // A null container is reported as a printed stack trace, not a throw. The container
            // field is left null.
            new NullPointerException("Trying to attach a null view, aborting now").printStackTrace();
            return;
        }
        preLoad = (ViewGroup) container.findViewById(ResourceUtils.getIdentifier(getContext(), "id", "melsadex_VideoContainerFrameLayout"));
        // A view may have only one parent, and adding it to a second one throws
        // IllegalStateException, so the player is detached from any earlier parent first.
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
        if (preLoad != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            preLoad.addView(this, params);
        }
        if (preLoad != null) {
            preLoad.requestLayout();
        }

        // adRatio is only assigned further down, so this branch runs only on a second or later
        // attach.
        if (adRatio != 0) {
            applyRatio();
        }
        if (autoPlay) {
            Logger.debug(LOG_TAG, "AutoPlay after attach called");
        }
        // The ratio is copied only when mediaHeight is nonzero and no adRatio has been set yet.
        if (adRatio == 0 && adData != null && adData.mediaHeight != 0) {
            adRatio = adData.getRatio();
            ratio = adData.getRatio();
        }
        // Covers the case where vpaidLoaded arrived before attach. The initialized flag keeps
        // initAd from running twice.
        tryInitAd();
    }


    /**
     * Only an AdContentView container is told the ratio; any other container is left unchanged.
     */
    public void applyRatio() {
        if (container instanceof AdContentView) {
            ((AdContentView) container).setRatio(adRatio);
        }
    }

    @Override
    public void load() {
        if (adData == null) {
            Logger.error(LOG_TAG, "preLoad error: media file null");
            return;
        }
        Logger.debug(LOG_TAG, "preLoad");
        String url = "https://cdn.vendor.example/media/sdk/1.0.3/vpaidcontainer.html";
        loadUrl(url);
    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {
        Logger.debug(LOG_TAG, "start");
        // Once the ad is loaded and start was requested before, resumeAd is sent after 500 ms.
        // Otherwise start is recorded and startAdIfReady runs after 700 ms; that check starts
        // nothing unless AdLoaded has arrived by then.
        if (startRequested && adLoaded) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runScript(JS_RESUME_AD);
                }
            }, 500);
        } else {
            startRequested = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAdIfReady();
                }
            }, 700);
        }
    }

    @Override
    public Bitmap getCurrentFrame() {
        return null;
    }

    @Override
    public void pause() {
        // The playing flag is cleared at once, without waiting for the AdPaused event.
        Logger.debug(LOG_TAG, "pause");
        runScript(JS_PAUSE_AD);
        initAdIfReady = false;
    }

    @Override
    public boolean isClickDisabled() {
        return false;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void restart() {
        // Works only after AdVideoComplete or AdStopped. It calls the page's replayAd and marks
        // the ad as playing.
        if (!adEnded) return;
        Logger.debug(LOG_TAG, "restart");
        runScript(JS_REPLAY_AD);
        initAdIfReady = true;
    }

    @Override
    public void setAutoStart(boolean autoStart) {
    }

    @Override
    public void mute() {
        muteWithLevel(0);
    }

    /**
     * The level is only logged; the script always sets ad volume 0.
     */
    public void muteWithLevel(int level) {
        Logger.debug(LOG_TAG, "mute: " + level);
        runScript(JS_MUTE_AD);
        muted = true;
    }

    @Override
    public void unMute(int level) {
        Logger.debug(LOG_TAG, "unMute");
        // muted is updated before the script is queued, so isMuted reflects the request
        // immediately.
        muted = false;
        runScript(JS_UNMUTE_AD);
    }

    @Override
    public void setSoundVolume(float volume) {
        // Any positive value means full volume: 0.3 leads to unMute and setAdVolume(1). Zero or a
        // negative value mutes.
        if (volume > 0) {
            unMute(0);
        } else {
            mute();
        }
    }

    public float getSoundVolume() {
        // Reports 0 or 1 from muted, not the volume value parsed from events.
        return muted ? 0f : 1f;
    }

    @Override
    public void release() {
        // With the list gone, queued runnables and later events find null and skip their
        // callbacks. The pending timeout is cancelled, and about:blank unloads the ad page.
        listeners = null;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        loadUrl("about:blank");
    }

    @Override
    public boolean isAdPlaying() {
        // Reports initAdIfReady, which follows the AdStarted, AdPlaying and AdPaused events and
        // the pause() and restart() calls.
        return initAdIfReady;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public long getDuration() {
        // Example: an adDuration of 30 seconds gives 30000 ms. It is 0 until the first
        // AdDurationChange.
        return adDurationSeconds * 1000;
    }

    @Override
    public float getRatio() {
        return ratio;
    }

    @Override
    public void addListener(PlayerListener listener) {
        // Recreates the list after release(). New listeners are appended, so they never receive
        // the callbacks that go only to the first listener.
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void blockTouch() {
        // Swaps in noTouchListener so drags are swallowed and no taps are reported.
        setTouchBlocked(true);
    }

    @Override
    public void unblockTouch() {
        setTouchBlocked(false);
    }

    /**
     * Requires adData, which load() has checked. JSONObject.quote wraps the URL in quotes and
     * escapes it, so it forms a valid JavaScript string literal.
     */
    public void onPageLoaded() {
        Logger.debug(LOG_TAG, "onPageLoaded");
        String url = adData.getMediaUrl().toString();
        String script = "loadVpaid(" + JSONObject.quote(url) + ");";
        runScript(script);
    }

    @JavascriptInterface
    public void vpaidLoaded() {
        Logger.debug(LOG_TAG, "vpaidLoaded");
        isMuted = true;
        tryInitAd();
    }

    @JavascriptInterface
    public void loadError(String error) {
        Logger.debug(LOG_TAG, "error: " + error);
    }

    @JavascriptInterface
    public void handleVpaidEvent(final String vpaidEvent) {
        String eventName = null;
        try {
            JSONObject obj = new JSONObject(vpaidEvent);
            eventName = obj.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (eventName == null) return;
        switch (eventName) {
            case "AdLoaded":
                // adLoaded lets start() proceed, and the 8-second timeout is cancelled so it
                // cannot report an error.
                adLoaded = true;
                Double volumeFromEvent = parseVolume(vpaidEvent);
                if (volumeFromEvent != null) {
                    volume = volumeFromEvent;
                }
                if (timeoutHandler != null) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onAdLoaded();
                            }
                        }
                    }
                });

                break;
            case "AdVideoMetadata":
                try {
                    JSONObject data = new JSONObject(vpaidEvent).getJSONObject("data");
                    final int width = data.getInt("width");
                    final int height = data.getInt("height");
                    if (width > MINIMUM_SIZE_VIDEOMETADATA && height > MINIMUM_SIZE_VIDEOMETADATA) {
                        // Example: a 640x360 report gives a ratio of 1.778. requestLayout on the
                        // main thread makes onMeasure apply it. Density falls back to 1.0 when
                        // display metrics are unavailable.
                        ratio = (float) width / (float) height;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestLayout();
                                if (listeners != null) {
                                    for (PlayerListener listener : listeners) {
                                        float density = (getResources() != null && getResources().getDisplayMetrics() != null) ? getResources().getDisplayMetrics().density : 1.0f;
                                        listener.onVideoSize(width, height, density);
                                    }
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    Logger.warn(LOG_TAG, "Unable to parse AdVideoMetadata", e);
                }
                break;
            case "AdPlaying":
                // Only the first AdPlaying after the flag was cleared notifies listeners; repeats
                // while already playing are dropped.
                if (!initAdIfReady) {
                    initAdIfReady = true;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listeners != null) {
                                for (PlayerListener listener : listeners) {
                                    listener.onAdPlaying();
                                }
                            }
                        }
                    });
                }
                break;
            case "AdPaused":
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onAdPaused();
                            }
                        }
                    }
                });
                initAdIfReady = false;
                break;
            case "AdVideoComplete":
            // Both events set adEnded and each one notifies onAdComplete, so an ad that sends both
            // produces two calls.
            case "AdStopped":
                adEnded = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onAdComplete();
                            }
                        }
                    }
                });
                break;
            case "AdVolumeChange":
                // A missing adVolume keeps the earlier value. If no volume is known at all, the
                // event is dropped. Example: 0.0 sets muted, and 0.5 clears it.
                Double volumeEventValue = parseVolume(vpaidEvent);
                if (volumeEventValue != null) {
                    volume = volumeEventValue;
                }
                if (volume != null) {
                    muted = volume <= 0;
                } else {
                    return;
                }
                final String name1 = eventName;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onEvent(name1, new String[]{});
                            }
                        }
                    }
                });
                break;
            case "AdVideoFirstQuartile":
                // Quartile callbacks go only to the first registered listener.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null && listeners.size() > 0 && listeners.get(0) != null) {
                            listeners.get(0).onFirstQuartile();
                        }
                    }
                });
                break;
            case "AdVideoMidpoint":
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null && listeners.size() > 0 && listeners.get(0) != null) {
                            listeners.get(0).onMidpoint();
                        }
                    }
                });
                break;
            case "AdVideoThirdQuartile":
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null && listeners.size() > 0 && listeners.get(0) != null) {
                            listeners.get(0).onThirdQuartile();
                        }
                    }
                });
                break;
            case "AdError":
                // The message falls back to an empty string when data or message is missing.
                // Layout is requested before the error is reported.
                String message = "";
                try {
                    JSONObject obj = new JSONObject(vpaidEvent);
                    message = obj.getJSONObject("data").getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (message == null) {
                    message = "";
                }
                Logger.critical(LOG_TAG, "VPAID Error " + message);
                final String errorMessage = message;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestLayout();
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onError(new VPAIDError(errorMessage));
                            }
                        }
                    }
                });
                break;
            case "AdDurationChange":
                // Both values are in seconds. Example: a duration of 30 with 12 remaining gives 18
                // seconds, so 18000 ms is sent. If adRemainingTime is missing, the duration is
                // still stored because it is read first.
                Long duration = null;
                Long remainingTime = null;
                try {
                    JSONObject obj = new JSONObject(vpaidEvent);
                    JSONObject data = obj.getJSONObject("data");
                    duration = data.getLong("adDuration");
                    remainingTime = data.getLong("adRemainingTime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (duration != null) {
                    adDurationSeconds = duration;
                }
                if (duration != null && remainingTime != null) {
                    long delta = duration - remainingTime;
                    // The runnable reads elapsedMs when it runs, so it may send a newer value set
                    // by a later event.
                    if (delta * 1000 != elapsedMs) {
                        elapsedMs = delta * 1000;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listeners != null && listeners.size() >= 1 && listeners.get(0) != null) {
                                    listeners.get(0).onProgress(elapsedMs);
                                }
                            }
                        });
                    }
                }
                break;
            // These events are received but produce no action.
            case "AdVideoStart":
            case "AdLinearChange":
            case "AdSizeChange":
            case "AdExpandedChange":
            case "AdRemainingTimeChange":
            case "AdLog":
                break;
            case "AdSkipped":
            case "AdSkippableStateChange":
            case "AdInteraction":
            case "AdUserAcceptInvitation":
            case "AdUserClose":
            case "AdUserMinimize":
                // Forwarded by name with an empty argument array.
                final String name2 = eventName;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onEvent(name2, new String[]{});
                            }
                        }
                    }
                });
                break;
            case "AdClickThru":
                // The defaults apply per field. If url parses but playerHandles is missing, the
                // url is kept and playerHandles stays true.
                String url = "";
                boolean playerHandles = true;
                try {
                    JSONObject obj = new JSONObject(vpaidEvent);
                    JSONObject data = obj.getJSONObject("data");
                    url = data.getString("url");
                    playerHandles = data.getBoolean("playerHandles");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String name3 = eventName;
                final String url2 = url;
                final boolean playerHandles1 = playerHandles;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onEvent(name3, url2, String.valueOf(playerHandles1));
                            }
                        }
                    }
                });
                break;
            case "AdImpression":
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onAdImpression();
                            }
                        }

                        // resizeAd runs on the main thread after the impression, so the view's
                        // current width and height are read there.
                        resizeAd();
                    }
                });
                break;
            case "AdStarted":
                // Marks the ad as playing before listeners are told.
                initAdIfReady = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            for (PlayerListener listener : listeners) {
                                listener.onAdStarted();
                            }
                        }
                    }
                });
                break;
        }
    }

    @Nullable
    private Double parseVolume(String vpaidEvent) {
        Double volumeTemp = null;
        try {
            JSONObject obj = new JSONObject(vpaidEvent);
            volumeTemp = obj.getJSONObject("data").getDouble("adVolume");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return volumeTemp;
    }

    protected void tryInitAd() {
        // Needs both the loaded script (isMuted) and no earlier run. Backslashes are escaped
        // first, so the backslashes added for quotes and newlines are not doubled; for example a"b
        // becomes a\"b. A null parameter string becomes empty.
        if (isMuted && !initialized) {
            if (adParameters != null) {
                // escaped for use inside a JavaScript string literal
                adParameters = adParameters.replace("\\", "\\\\").replace("\"", "\\\"")
                        .replace("\n", "\\n").replace("\r", "\\r");
            } else {
                adParameters = "";
            }
            initialized = true;
            timeoutHandler = new Handler(getContext().getMainLooper());
            // If AdLoaded has not arrived 8 seconds after initAd, every listener gets a timeout
            // error.
            timeoutHandler.postDelayed(new TimeoutRunnable(listeners), 8000);
            String script = "initAd(\"" + adParameters + "\");";
            runScript(script);
        }
    }

    protected void startAdIfReady() {
        // Sends startAd, then the volume that matches muted. With the default muted=true, that is
        // setAdVolume(0).
        if (startRequested && adLoaded) {
            runScript("vpaidAd.startAd();");
            if (muted) {
                muteWithLevel(0);
            } else {
                unMute(1);
            }
            initAdIfReady = true;
        }
    }

    protected void resizeAd() {
        // Pixels are converted to density-independent units: 1080x1920 at density 3 becomes
        // 360x640. The third argument is an empty view mode.
        if (startRequested && adLoaded) {
            if (getResources() != null && getResources().getDisplayMetrics() != null) {
                int width = getWidth();
                int height = getHeight();
                String script = "vpaidAd.resizeAd(" + width / getResources().getDisplayMetrics().density + ", " +
                        height / getResources().getDisplayMetrics().density + ", \"" + "\");";
                runScript(script);
            }
        }
    }

    protected void runScript(final String script) {
        // evaluateJavascript must run on the UI thread and bridge events come from another thread,
        // so every script is posted to mainHandler. Below KitKat no script runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    evaluateJavascript(script, null);
                }
            }
        });
    }

    /**
     * Holds the list only weakly, so the pending timeout does not keep the listeners alive. It
     * reports one timeout error to each listener in the list.
     */
    private class TimeoutRunnable implements Runnable {

        private final WeakReference<CopyOnWriteArrayList<PlayerListener>> listeners;

        public TimeoutRunnable(CopyOnWriteArrayList<PlayerListener> listeners) {
            this.listeners = new WeakReference<>(listeners);
        }

        @Override
        public void run() {
            CopyOnWriteArrayList<PlayerListener> temp = listeners.get();
            if (temp != null) {
                for (PlayerListener listener : temp) {
                    listener.onError(new VPAIDError("Timeout before AdLoaded"));
                }
            }
        }
    }

    /**
     * Script snippets that call the page's ad object. Volume 0 mutes, and volume 1 is full sound.
     */
    public static final String JS_RESUME_AD = "vpaidAd.resumeAd();";
    public static final String JS_MUTE_AD = "vpaidAd.setAdVolume(0);";
    public static final String JS_UNMUTE_AD = "vpaidAd.setAdVolume(1);";
    public static final String JS_PAUSE_AD = "vpaidAd.pauseAd();";
    public static final String JS_REPLAY_AD = "replayAd();";


    /**
     * Switches between the tap-detecting listener and the move-swallowing one.
     */
    public void setTouchBlocked(boolean blocked) {
        if (blocked) {
            setOnTouchListener(noTouchListener);
        } else {
            setOnTouchListener(this);
        }

    }
}
