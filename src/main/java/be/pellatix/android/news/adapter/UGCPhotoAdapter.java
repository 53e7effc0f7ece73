/*
 * Shows user-submitted photos as ViewPager pages, either one page for a freshly uploaded photo or
 * one page per id in a list whose details are downloaded in the background. Each page starts with
 * a spinner; once the photo arrives, fillViewWithData hides it, starts the image download and
 * fills in the title, author, date and likes. Running tasks are kept in two maps, one keyed by
 * page position and one by page view, so destroyItem can cancel a page's tasks and cleanUp can
 * cancel them all. Liking goes through LikeClickListener, which starts an authenticated POST and
 * updates stored user data and the like views when it calls back.
 */
package be.pellatix.android.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.UGCAuthorOverviewActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.ugc.UGCAuthor;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.receiver.LikeReceiver;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.service.AuthenticationService;
import be.pellatix.android.news.task.DownloadPhotoTask;
import be.pellatix.android.news.task.DownloadUGCPhotoTask;
import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.UserUtil;
import be.pellatix.android.news.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the pager adapter and as the receiver for downloaded photo details.
 */
public class UGCPhotoAdapter extends PagerAdapter implements DataDownloadedReceiver {

    private final Context context;
    private final List<String> ugcIds;
    private final UGCPhotoType ugcPhotoType;
    @Nullable
    private final UGCPhoto ugcUploadedPhoto;
    @Nullable
    private View currentItem;
    /**
     * Photo-detail download tasks keyed by page position.
     */
    private final SparseArray<AsyncTask> ugcDownloadTasks = new SparseArray<>();
    /**
     * Image download tasks keyed by page view, so both the cancel and the bitmap recycling can
     * find them from the view.
     */
    private final Map<View, AsyncTask> ugcImageDownloadTasks = new HashMap<>();
    /**
     * One like request shared by all pages, so only one runs at a time.
     */
    private AsyncTask validationTask;

    public UGCPhotoAdapter(@NonNull final Context context, @NonNull final List<String> ugcIds, @NonNull final UGCPhotoType ugcPhotoType, @Nullable final UGCPhoto ugcUploadedPhoto) {
        this.context = context;
        this.ugcIds = ugcIds;
        this.ugcPhotoType = ugcPhotoType;
        this.ugcUploadedPhoto = ugcUploadedPhoto;
    }

    @Override
    public int getCount() {
        // An uploaded photo always gives exactly one page, whatever ugcIds holds.
        return ugcPhotoType == UGCPhotoType.UGC_PHOTO_UPLOADED ? 1 : ugcIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so the key and the view
        // must be the same instance.
        return view.equals(o);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentItem = (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View ugcPhotoView = LayoutInflater.from(context).inflate(R.layout.ugc_photo, null);
        // The position tag is temporary; fillViewWithData replaces it with the photo as JSON.
        ugcPhotoView.setTag(position);

        showSpinner(ugcPhotoView, true);
        container.addView(ugcPhotoView);
        // The uploaded photo is filled in right away, so its spinner is hidden within this same
        // call.
        if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_UPLOADED) {
            fillViewWithData(ugcUploadedPhoto, ugcPhotoView);
        } else {
            // Each id must parse as a long, or this throws NumberFormatException.
            Long ugcId = Long.valueOf(ugcIds.get(position));

            AsyncTask<Long, Void, UGCPhoto> downloadUgcPhotoTask = new DownloadUGCPhotoTask(this, context, ugcPhotoView).execute(ugcId);
            // Keyed by position so destroyItem for the same position can cancel it.
            ugcDownloadTasks.put(position, downloadUgcPhotoTask);
        }

        if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_USER || ugcPhotoType == UGCPhotoType.UGC_PHOTO_UPLOADED) {
            ugcPhotoView.findViewById(R.id.authorPhotosButton).setVisibility(View.GONE);
        }

        ImageButton likeButton = (ImageButton) ugcPhotoView.findViewById(R.id.likeButton);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) likeButton.getLayoutParams();
        // A negative top margin of half the background height lifts the button by half its size;
        // an 80 px drawable gives a top margin of -40.
        params.setMargins(0, -likeButton.getBackground().getIntrinsicHeight() / 2, 0, 0);
        likeButton.setLayoutParams(params);

        return ugcPhotoView;
    }

    @Override
    public void dataDownloaded(Object data, View view) {
        fillViewWithData((UGCPhoto) data, view);
    }

    private void fillViewWithData(final UGCPhoto ugcPhoto, final View view) {
        // The spinner is hidden even when the photo is null, which leaves the content area visible
        // but unfilled.
        showSpinner(view, false);
        if (ugcPhoto != null) {
            downloadImage(view, ugcPhoto);

            view.setTag(new JsonUtil().generateJson(ugcPhoto));

            initAuthorPhotosButton(view, ugcPhoto);

            ImageButton likeButton = (ImageButton) view.findViewById(R.id.likeButton);
            likeButton.setOnClickListener(new LikeClickListener(ugcPhoto, view));

            setTextOnView(view, R.id.titleTextView, ugcPhoto.getTitle());
            setTextOnView(view, R.id.descriptionView, ugcPhoto.getText());
            setTextOnView(view, R.id.authorTextView, getAuthorText(ugcPhoto.getAuthor()));
            setTextOnView(view, R.id.dateTextView, DateUtil.getDateAsString(ugcPhoto.getPublicationDate(), context));

            loadLikes(context, view, ugcPhoto);
        }
    }

    /**
     * Public and static so like views can be refreshed from outside the adapter. User data is only
     * read when the photo is recorded as liked; otherwise null is passed as the user name source
     * and the button shows as not liked.
     */
    public static void loadLikes(@NonNull final Context context, @NonNull final View view, @Nullable final UGCPhoto ugcPhoto) {
        if (ugcPhoto != null) {
            UserData userData = null;
            if (UserUtil.ugcIsLikedByUser(ugcPhoto.getId(), context)) {
                userData = UserUtil.getUserData(context);
            }
            updateLikeNames(view, ugcPhoto.getLikeNames(), UserUtil.getUserName(userData));
            updateLikeButton(view, userData != null);
            updateLikeCount(view, ugcPhoto.getLikes(), context);
        }
    }

    /**
     * Returns the stored user data only when its liked ids contain this photo id; with no stored
     * user, or the id absent, it returns null.
     */
    @Nullable
    private UserData getUserDataIfPhotoIsLiked(final Long photoId) {
        UserData userData = PreferencesUtil.getUserData(context);
        if (userData != null && !userData.getLikedUgcIds().contains(photoId)) {
            userData = null;
        }
        return userData;
    }

    private static void updateLikeButton(final View view, final boolean photoIsLiked) {
        ImageButton likeButton = (ImageButton) view.findViewById(R.id.likeButton);
        if (photoIsLiked) {
            likeButton.setBackgroundResource(R.drawable.icon_feliciteer_active);
        } else {
            likeButton.setBackgroundResource(R.drawable.icon_feliciteer);
        }
    }

    /**
     * Puts the current user's name first and colours exactly that name red. With likes [A, Me, B]
     * and user Me, the text becomes "Me, A, B" with the span over its first two characters.
     */
    private static void updateLikeNames(final View view, @Nullable final List<String> likeNames, @Nullable final String userName) {
        final List<String> uniqueLikeNames = getUniqueLikeNames(likeNames, userName);
        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(StringUtils.join(uniqueLikeNames, ", "));
        if (userName != null) {
            final ForegroundColorSpan redColor = new ForegroundColorSpan(0xFFFF0000);
            stringBuilder.setSpan(redColor, 0, userName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        ((TextView) view.findViewById(R.id.likeNamesTextView)).setText(stringBuilder);
    }

    @Nullable
    private static List<String> getUniqueLikeNames(final List<String> likeNames, final String userName) {
        if (userName != null) {
            final List<String> uniqueLikeNames = new ArrayList<>();
            if (likeNames != null) {
                for (String likeName : likeNames) {
                    if (!likeName.equals(userName)) {
                        uniqueLikeNames.add(likeName);
                    }
                }
            }
            uniqueLikeNames.add(0, userName);
            return uniqueLikeNames;
        } else {
            return likeNames;
        }
    }

    private static void updateLikeCount(final View view, final int likes, final Context context) {
        // With 12 likes this shows "12" followed by a space and the ugcLikes string.
        setTextOnView(view, R.id.nrOfLikesTextView, likes + " " + context.getResources().getString(R.string.ugcLikes));
    }

    private void initAuthorPhotosButton(View view, final UGCPhoto ugcPhoto) {
        // Only site photos get a label and click handler here; for user and uploaded photos
        // instantiateItem has already hidden the button.
        if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_SITE) {
            Button authorPhotosButton = (Button) view.findViewById(R.id.authorPhotosButton);
            authorPhotosButton.setText(context.getResources().getString(R.string.ugcSeePhotoOfAuthor) + " " + ugcPhoto.getAuthor().getName());
            authorPhotosButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UGCAuthorOverviewActivity.class);
                    intent.putExtra("AUTHOR_ID", ugcPhoto.getAuthor().getId());
                    intent.putExtra("SITE_NAME", DPPSite.getCimName(ugcPhoto.getSite()));
                    context.startActivity(intent);
                }
            });
        }
    }

    private void downloadImage(View view, UGCPhoto ugcPhoto) {
        ImageView ugcImageView = (ImageView) view.findViewById(R.id.ugcImage);
        ProgressBar ugcImageSpinner = (ProgressBar) view.findViewById(R.id.ugcImageSpinner);
        // The photo URI travels as the image view's tag, with the image view and its spinner as
        // the task's parameters.
        ugcImageView.setTag(ugcPhoto.getPhotoUri());
        AsyncTask<View, Void, Bitmap> downloadPhotoTask = new DownloadPhotoTask().execute(ugcImageView, ugcImageSpinner);
        // Keyed by the page view because destroyItem only has the view at hand for this task.
        ugcImageDownloadTasks.put(view, downloadPhotoTask);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        View ugcPhotoView = (View) view;
        container.removeView(ugcPhotoView);

        // The bitmap is recycled before the tasks are cancelled, and this runs whether or not the
        // image download had finished.
        ViewUtil.recycleImageView(ugcPhotoView, R.id.ugcImage);

        cancelAndRemoveTask(ugcDownloadTasks, position);
        cancelAndRemoveTask(ugcImageDownloadTasks, ugcPhotoView);
    }

    /**
     * Cancels with interruption allowed and drops the entry; a missing key does nothing.
     */
    private <T> void cancelAndRemoveTask(Map<T, AsyncTask> map, T key) {
        AsyncTask task = map.get(key);
        if (task != null) {
            task.cancel(true);
            map.remove(key);
        }
    }

    /**
     * Recycles images only for views that still have an entry, since destroyItem removes entries
     * for views it has already recycled, then cancels every remaining task and empties both maps.
     */
    public void cleanUp() {
        for (View downloadedImageView : ugcImageDownloadTasks.keySet()) {
            ViewUtil.recycleImageView(downloadedImageView, R.id.ugcImage);
        }

        cleanUpTasks(ugcImageDownloadTasks);
        cleanUpTasks(ugcDownloadTasks);
    }

    private void cleanUpTasks(SparseArray<AsyncTask> map) {
        // The size is read once before the loop; nothing in the loop changes the array.
        for (int i = 0, end = map.size(); i < end; i++) {
            final AsyncTask asyncTask = map.valueAt(i);
            if (asyncTask != null) {
                asyncTask.cancel(true);
            }
        }

        map.clear();
    }

    private void cleanUpTasks(Map<?, AsyncTask> map) {
        for (AsyncTask asyncTask : map.values()) {
            if (asyncTask != null) {
                asyncTask.cancel(true);
            }
        }
        map.clear();
    }

    private void cancelAndRemoveTask(SparseArray<AsyncTask> map, int key) {
        AsyncTask task = map.get(key);
        if (task != null) {
            task.cancel(true);
            map.remove(key);
        }
    }

    private String getAuthorText(UGCAuthor ugcAuthor) {
        // With ugcBy "By", ugcFrom "from", name "Sam" and city "Ghent" the result is "By Sam, from
        // Ghent"; an empty city gives "By Sam".
        StringBuilder authorText = new StringBuilder(context.getResources().getString(R.string.ugcBy));
        authorText.append(" ");
        authorText.append(ugcAuthor.getName());
        if (StringUtils.isNotEmpty(ugcAuthor.getCity())) {
            authorText.append(", ");
            authorText.append(context.getResources().getString(R.string.ugcFrom));
            authorText.append(" ");
            authorText.append(ugcAuthor.getCity());
        }
        return authorText.toString();
    }

    private static void setTextOnView(View view, int textViewId, String text) {
        TextView titleTextView = (TextView) view.findViewById(textViewId);
        titleTextView.setText(text);
    }

    private void showSpinner(View ugcPhotoView, boolean showSpinner) {
        View spinner = ugcPhotoView.findViewById(R.id.spinner);
        View content = ugcPhotoView.findViewById(R.id.content);

        // Exactly one of spinner and content is visible; INVISIBLE rather than GONE keeps both in
        // the layout.
        spinner.setVisibility(showSpinner ? View.VISIBLE : View.INVISIBLE);
        content.setVisibility(!showSpinner ? View.VISIBLE : View.INVISIBLE);
    }

    @Nullable
    public View getCurrentItem() {
        return currentItem;
    }

    /**
     * One listener per page, holding that page's photo and view so the SSO callbacks update the
     * right page.
     */
    private class LikeClickListener implements View.OnClickListener, SsoActionReceiver {

        private final UGCPhoto ugcPhoto;
        private final View ugcView;

        private LikeClickListener(final UGCPhoto ugcPhoto, final View ugcView) {
            this.ugcPhoto = ugcPhoto;
            this.ugcView = ugcView;
        }

        @Override
        public void onClick(final View v) {
            final UserData userData = getUserDataIfPhotoIsLiked(ugcPhoto.getId());
            if (userData == null) {
                // The button turns active before the request finishes; cancelSsoAction turns it
                // back if the action is cancelled.
                updateLikeButton(ugcView, true);

                // A new request starts only when none exists or the last one has FINISHED, so taps
                // on any page during a pending or running request are ignored.
                if (validationTask == null || validationTask.getStatus() != AsyncTask.Status.RUNNING && validationTask.getStatus() != AsyncTask.Status.PENDING) {
                    validationTask = new AuthenticationService(this, context).performAction(BackendV2Settings.getLikeUrl(ugcPhoto.getId(), context), HttpMethod.POST);
                }
            }
        }

        @Override
        public void doSsoAction(final boolean actionAlreadyDone) {
            // Records the like in stored user data first, so later taps find the id and skip the
            // request.
            final UserData userData = PreferencesUtil.getUserData(context);
            userData.addLikedUgcId(ugcPhoto.getId());
            PreferencesUtil.setUserData(context, userData);

            updateLikeNames(ugcView, ugcPhoto.getLikeNames(), UserUtil.getUserName(userData));

            // When the server reports the like as already done, the count is left alone and no
            // broadcast is sent; otherwise the downloaded count plus one is shown, the photo
            // object itself is not changed, and a broadcast announces the new like.
            if (!actionAlreadyDone) {
                updateLikeCount(ugcView, ugcPhoto.getLikes() + 1, context);
                LocalBroadcastManager.getInstance(context).sendBroadcast(LikeReceiver.createIntent(ugcPhoto.getId()));
            }
        }

        @Override
        public void cancelSsoAction() {
            updateLikeButton(ugcView, false);
        }
    }
}
