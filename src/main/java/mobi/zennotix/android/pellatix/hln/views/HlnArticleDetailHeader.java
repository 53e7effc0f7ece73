/*
 * Builds an article header as a vertical list: photo with caption, title, subtitle, intro, and a
 * banner ad slot. setHeaderInfo fills the views from an ArticleDetailHeader and connects link taps
 * to the UrlClickListener. Callers hide the optional views with resetChildComponentVisibility
 * before reuse. setUpAdvertisement builds a targeted PublisherAdRequest, and the AdListener shows
 * or hides the ad and its spacer when the load ends. The header measures to its content height,
 * and on layout changes it reports its size in dp to a LayoutChangeListener. It does not intercept
 * horizontal drags beyond the touch slop.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;
import java.util.Map;

import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.interfaces.UrlClickListener;
import mobi.zennotix.android.pellatix.hln.models.article.Advertisement;
import mobi.zennotix.android.pellatix.hln.models.article.ArticleDetailHeader;
import mobi.zennotix.android.pellatix.hln.models.article.HeaderPhoto;
import mobi.zennotix.android.pellatix.hln.models.article.KruxData;
import mobi.zennotix.android.pellatix.hln.utils.AdUtils;
import mobi.zennotix.android.pellatix.hln.utils.PreferencesHelper;
import mobi.zennotix.android.pellatix.hln.utils.movementmethod.InterceptLinkMovementMethod;

import rx.subscriptions.CompositeSubscription;

public class HlnArticleDetailHeader extends LinearLayout {
    /**
     * The system touch slop in pixels. A horizontal move larger than this from the last down event
     * is not intercepted by this view.
     */
    private final int touchSlop;
    /**
     * 5 dp expressed in pixels, for example 10 at density 2.0. It is subtracted, back in dp, from
     * the height reported on layout.
     */
    private final int paddingSlack;
    private final DisplayMetrics displayMetrics;
    @BindView(R.id.imageview_article_header)
    ImageView imageViewArticleHeader;
    @BindView(R.id.textview_title)
    TextView textViewTitle;
    @BindView(R.id.textview_subtitle)
    TextView textViewSubtitle;
    @BindView(R.id.textview_intro)
    TextView textViewIntro;
    @BindView(R.id.space_bottom)
    Space spaceBottom;
    /**
     * Injected by ButterKnife.bind. The constructor reads it after binding to size the ad spacer.
     */
    @BindDimen(R.dimen.padding_large)
    int headerComponentTopPadding;
    @BindView(R.id.textview_image_caption)
    TextView textViewImageCaption;
    @BindView(R.id.divider_header)
    View dividerHeader;
    @BindView(R.id.linearlayout_ad)
    LinearLayout linearLayoutAd;
    /**
     * Created in code rather than inflated. It is hidden until the AdListener reports a successful
     * load.
     */
    private PublisherAdView adView;
    private Space adViewBottomPadding;
    /**
     * Set true by setUpAdvertisement once it starts a request for a header that has an
     * advertisement. The load result does not change it, and setHeaderInfo clears it.
     */
    private boolean isAdLoaded;

    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    private LayoutChangeListener headerLayoutChangeListener;

    private UrlClickListener headerLinkClickListener;

    /**
     * Receives the header width and the adjusted height, both in dp.
     */
    @FunctionalInterface
    public interface LayoutChangeListener {
        void onLayoutChanged(int newWidth, int newHeight);
    }

    /**
     * X position of the last ACTION_DOWN, used to measure the horizontal drag distance.
     */
    private float previousX;

    private ArticleDetailHeader headerInfo;

    private CompositeSubscription compositeSubscription;

    /**
     * Title top padding in dp, used when the header has no photo. At density 2.0 it becomes 170
     * px.
     */
    public static final int STANDARD_HEADER_PADDING = 85;

    public HlnArticleDetailHeader(Context context) {
        this(context, null);
    }

    public HlnArticleDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HlnArticleDetailHeader(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public HlnArticleDetailHeader(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        // Attaches the layout to this view. ButterKnife.bind must follow, because the bound
        // fields, including the dimension, are needed in the rest of the constructor.
        LayoutInflater.from(context).inflate(R.layout.view_article_detail_header, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);

        displayMetrics = getResources().getDisplayMetrics();
        paddingSlack = (int) (5 * displayMetrics.density);
        // The slack and the touch slop are fixed at construction, so they use the density in
        // effect when the view is created.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        adView = new PublisherAdView(getContext());
        adView.setVisibility(GONE);
        // The listener reads adViewBottomPadding only when a load finishes. That happens after
        // loadAd in setUpAdvertisement, by which time the field has been assigned below.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the ad and its spacer are both hidden, so no empty gap remains.
                Log.e("HlnArticleDetailHeader", "AdLoad failed.");
                adView.setVisibility(GONE);
                adViewBottomPadding.setVisibility(GONE);
            }

            @Override
            public void onAdLoaded() {
                Log.e("HlnArticleDetailHeader", "AdLoad succeeded.");
                adView.setVisibility(VISIBLE);
                adViewBottomPadding.setVisibility(VISIBLE);
            }
        });
        adViewBottomPadding = new Space(getContext());
        adViewBottomPadding.setVisibility(GONE);
        // Uses the bound padding_large dimension, which is available only because binding happened
        // first.
        adViewBottomPadding.setMinimumHeight(headerComponentTopPadding);
        // The ad is added before the spacer, so the spacer sits below the ad.
        linearLayoutAd.addView(adView);
        linearLayoutAd.addView(adViewBottomPadding);

        setBackgroundColor(ContextCompat.getColor(context, R.color.hln_white));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                previousX = ev.getX();
                break;
            }
            // Within the slop there is no return, so control leaves the switch and the default
            // interception decides.
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(ev.getX() - previousX);
                if (dx > touchSlop) {
                    // Don't intercept horizontal drags beyond the touch slop.
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Override heightMeasureSpec to rely on the elements in the view itself for sizing.
        int measureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);

        // With UNSPECIFIED mode the given size does not cap the height, so the header can grow
        // taller than the parent's limit.
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reports only when the bounds actually changed and a listener is set.
        if (changed && headerLayoutChangeListener != null) {
            // Converts pixels to dp by truncating. For example, 1080 px at density 2.625 gives
            // 411.
            final int width = (int) (getWidth() / displayMetrics.density);
            int height = (int) (getHeight() / displayMetrics.density);
            // The height of the bottom space is what is subtracted as the ad height.
            int adHeight = (int) (spaceBottom.getHeight() / displayMetrics.density);

            // The slack is converted back to dp, e.g. 10 px at density 2.0 is 5.
            final int slack = Math.round(paddingSlack / displayMetrics.density);
            // Example: height 400, adHeight 50, slack 5 reports 345. If the result would be zero
            // or less, the full height is reported.
            height = (height - (adHeight + slack)) > 0 ? height - (adHeight + slack) : height;

            headerLayoutChangeListener.onLayoutChanged(width, height);
        }
    }

    /**
     * These child components may have been made visible depending on the headerInfo,
     * so their visibility is reset for reuse.
     */
    public void resetChildComponentVisibility() {
        // Only these five views are hidden. The header image and the title padding keep their last
        // values.
        textViewImageCaption.setVisibility(GONE);
        dividerHeader.setVisibility(GONE);
        textViewTitle.setVisibility(GONE);
        textViewSubtitle.setVisibility(GONE);
        textViewIntro.setVisibility(GONE);
    }

    public void setHeaderInfo(ArticleDetailHeader headerInfo) {
        this.headerInfo = headerInfo;
        // A null header is stored but leaves all views as they were.
        if (this.headerInfo != null) {
            // Each new header clears the ad flag until setUpAdvertisement runs for it.
            isAdLoaded = false;

            setHeaderImage(this.headerInfo);
            setHeaderTitle(this.headerInfo);
            setHeaderSubtitle(this.headerInfo);
            setHeaderIntro(this.headerInfo);
            // Runs after the text is set. It captures the UrlClickListener at this moment, so
            // setUrlClickListener must be called before setHeaderInfo to take effect.
            linkifyTextViews();
        }
    }

    public void setLayoutChangeListener(LayoutChangeListener listener) {
        this.headerLayoutChangeListener = listener;
    }

    public void setUrlClickListener(UrlClickListener listener) {
        this.headerLinkClickListener = listener;
    }

    private void linkifyTextViews() {
        // One instance is shared by all four text views. Its only state is the listener.
        InterceptLinkMovementMethod interceptLinkMovementMethod = new InterceptLinkMovementMethod(headerLinkClickListener);
        textViewTitle.setMovementMethod(interceptLinkMovementMethod);
        textViewSubtitle.setMovementMethod(interceptLinkMovementMethod);
        textViewIntro.setMovementMethod(interceptLinkMovementMethod);
        textViewImageCaption.setMovementMethod(interceptLinkMovementMethod);
    }

    private void setHeaderImage(@NonNull final ArticleDetailHeader articleDetailHeader) {
        if (articleDetailHeader.getPhoto() != null) {
            //only when we have an article image, do we set the caption.
            if (articleDetailHeader.getPhoto().getUrl() == null || TextUtils.isEmpty(articleDetailHeader.getPhoto().getUrl().getLargeUrl())){
                return;
            }
            // The caption is set only on this path, so it appears only together with an image
            // load.
            setHeaderCaption(articleDetailHeader.getPhoto());

            imageViewArticleHeader.setVisibility(VISIBLE);
            // Setting the bottom edge to 0 collapses the drawn height until the next layout pass.
            imageViewArticleHeader.setBottom(0);
            // Posting defers the Glide load to the view's message queue, after the current work on
            // the UI thread.
            imageViewArticleHeader.post(
                    () -> Glide.with(getContext())
                            .load(articleDetailHeader.getPhoto().getUrl().getLargeUrl())
                            .placeholder(R.drawable.placeholder_article_header_image)
                            .into(imageViewArticleHeader));
        } else {
            // With no photo, only the title's top padding becomes 85 dp in pixels; the other
            // paddings are kept.
            textViewTitle.setPadding(textViewTitle.getPaddingLeft(), Math.round(STANDARD_HEADER_PADDING * displayMetrics.density),
                    textViewTitle.getPaddingRight(), textViewTitle.getPaddingBottom());
        }
    }

    public void setUpAdvertisement(@NonNull ArticleDetailHeader articleDetailHeader) {
        // Hidden first so a previous ad is not shown while the new one loads. The AdListener
        // reveals them only on success.
        adView.setVisibility(GONE);
        adViewBottomPadding.setVisibility(GONE);

        Advertisement advertisement = articleDetailHeader.getAdvertisement();
        if (advertisement != null) {
            this.isAdLoaded = true;

            // PublisherAdView accepts an ad unit id only once, so it is set only while the id is
            // still empty.
            if (TextUtils.isEmpty(adView.getAdUnitId())) {
                // The ad unit is set only once.
                String adUnitId = advertisement.getAdUnit().getAndroidAdUnitId();
                adView.setAdUnitId(adUnitId);
            }

            // Slot sizes are parsed by AdUtils using "x" as the separator, then copied into an
            // array of exactly that length.
            List<AdSize> adSizes = AdUtils.constructAdSizeList(advertisement.getSlot().getSizes(), "x");
            adView.setAdSizes(adSizes.toArray(new AdSize[adSizes.size()]));

            String customTargetingSize = advertisement.getCustomTargetingSize();
            String customTargetingFormat = advertisement.getCustomTargetingFormat();

            // Without stored data, the id and segment stay empty, so the kuid and ksg keys are
            // skipped.
            KruxData kruxData = PreferencesHelper.getKruxData(getContext());
            String kruxId = "";
            String kruxSegment = "";
            if (kruxData != null) {
                kruxId = kruxData.getKruxId();
                kruxSegment = kruxData.getKruxSegment();
            }

            PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();

            addCustomTargetingIfNotEmpty(adRequestBuilder, "size", customTargetingSize);
            addCustomTargetingIfNotEmpty(adRequestBuilder, "formaat", customTargetingFormat);
            addCustomTargetingIfNotEmpty(adRequestBuilder, "positie", advertisement.getPosition());
            addCustomTargetingIfNotEmpty(adRequestBuilder, "kuid", kruxId);
            addCustomTargetingIfNotEmpty(adRequestBuilder, "ksg", kruxSegment);
            // Page targeting entries are added after the fixed keys and pass through the same
            // empty check. getPageTargeting must not return null here.
            for (Map.Entry<String, String> pageTargetEntry : advertisement.getPageTargeting().entrySet()) {
                addCustomTargetingIfNotEmpty(adRequestBuilder, pageTargetEntry.getKey(), pageTargetEntry.getValue());
            }

            // The content URL is set only when it is non-empty.
            if (!TextUtils.isEmpty(advertisement.getContentUrl())) {
                adRequestBuilder.setContentUrl(advertisement.getContentUrl());
            }

            PublisherAdRequest adRequest = adRequestBuilder.build();
            // The result arrives asynchronously in the AdListener set in the constructor.
            adView.loadAd(adRequest);
        }
    }

    /**
     * Adds the custom targeting only when both key and value are non-empty.
     */
    private void addCustomTargetingIfNotEmpty(PublisherAdRequest.Builder adRequestBuilder, String key, String value) {
        // For example, the pair ("size", "") adds nothing, and neither does a null key.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            adRequestBuilder.addCustomTargeting(key, value);
        }
    }

    private void setHeaderIntro(@NonNull final ArticleDetailHeader articleDetailHeader) {
        hideTextViewForEmptyText(articleDetailHeader.getIntro(), textViewIntro);
    }

    private void setHeaderTitle(@NonNull final ArticleDetailHeader articleDetailHeader) {
        hideTextViewForEmptyText(articleDetailHeader.getTitle(), textViewTitle);
    }

    private void setHeaderSubtitle(@NonNull final ArticleDetailHeader articleDetailHeader) {
        hideTextViewForEmptyText(articleDetailHeader.getSubtitle(), textViewSubtitle);
    }

    /**
     * Builds "© credit - caption" and puts a camera icon in front of it.
     */
    private void setHeaderCaption(final HeaderPhoto headerPhoto) {
        // The separator is used only when both parts are present.
        String separator = !TextUtils.isEmpty(headerPhoto.getCaption())
                && !TextUtils.isEmpty(headerPhoto.getCredit())
                ? " - " : "";

        // Credit "A" with caption "B" gives "© A - B". Only the credit gives "© A", only the
        // caption gives "B", and neither gives an empty string.
        String caption = new StringBuilder()
                .append(TextUtils.isEmpty(headerPhoto.getCredit()) ? "" : "© " + headerPhoto.getCredit())
                .append(separator)
                .append(TextUtils.isEmpty(headerPhoto.getCaption()) ? "" : headerPhoto.getCaption())
                .toString();

        // On an empty caption, the caption and divider keep their current visibility.
        // resetChildComponentVisibility is what hides them.
        if (!TextUtils.isEmpty(caption)) {
            textViewImageCaption.setVisibility(VISIBLE);
            dividerHeader.setVisibility(VISIBLE);

            final ImageSpan span = new ImageSpan(getContext(), R.drawable.ic_camera_caption);

            // Two leading spaces: the first is covered by the icon, and the second separates the
            // icon from the text.
            SpannableString spannable = new SpannableString(new StringBuilder().append("  ").append(caption));
            // The span covers only the character at index 0, the first space.
            spannable.setSpan(span, 0, 1, ImageSpan.ALIGN_BOTTOM);

            textViewImageCaption.setText(spannable);
        }
    }

    private void hideTextViewForEmptyText(final String textToBset, final TextView textView) {
        // Html.fromHtml turns anchor tags into URLSpans, which InterceptLinkMovementMethod then
        // routes to the UrlClickListener.
        textView.setText(TextUtils.isEmpty(textToBset) ? "" : Html.fromHtml(textToBset));
        // Null or empty text hides the view; any other text shows it.
        textView.setVisibility(TextUtils.isEmpty(textToBset) ? GONE : VISIBLE);
    }
}
