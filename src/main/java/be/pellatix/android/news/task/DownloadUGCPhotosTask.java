/*
 * Builds the list of UGC categories with their photos: first the category JSON is downloaded and
 * parsed, then one photo request is made per category and its photos are attached to that
 * category. Whether photos come by site or by author depends on the UGCPhotoType given to the
 * constructor. The result goes to the receiver without a view.
 */
package be.pellatix.android.news.task;

import android.content.Context;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.model.ugc.UGCPhotos;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.StringUtils;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

public class DownloadUGCPhotosTask extends BaseDownloadTask<Long, List<UGCCategory>> {

    /**
     * Chooses the photo URL in getUgcUrl; only UGC_PHOTO_SITE and UGC_PHOTO_USER are handled.
     */
    private final UGCPhotoType ugcPhotoType;

    public DownloadUGCPhotosTask(final DataDownloadedReceiver dataDownloadedReceiver, final Context context, final UGCPhotoType ugcPhotoType) {
        // No view is passed, so the receiver always gets null as its view.
        super(dataDownloadedReceiver, context, null);
        this.ugcPhotoType = ugcPhotoType;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<UGCCategory> doInBackground(final Long... params) {
        final JsonUtil<UGCCategory> categoryJsonUtil = new JsonUtil<UGCCategory>();
        final JsonUtil<UGCPhotos> photoJsonUtil = new JsonUtil<UGCPhotos>();
        try {
            final String categoriesJson = download(BackendV2Settings.getCategoriesUrl(getContext()));
            if (StringUtils.isNotEmpty(categoriesJson)) {
                // An empty category body skips everything and returns null.
                final List<UGCCategory> categories = categoryJsonUtil.parseJsonList(categoriesJson, new TypeToken<Collection<UGCCategory>>() {
                });

                if (categories != null) {
                    // Requests run one after another, one per category; a cancel during any of
                    // them discards all categories already filled.
                    for (final UGCCategory category : categories) {
                        final String photosJson = download(getUgcUrl(category, params));
                        final UGCPhotos photos = photoJsonUtil.parseJson(photosJson, UGCPhotos.class);
                        // A category whose photo JSON parses to null keeps whatever photos it had.
                        if (photos != null) {
                            category.setPhotos(photos.getPhotos());
                        }
                    }
                }
                // Returned even when parsing gave null, so the receiver can get null from either
                // an empty body or a failed parse.
                return categories;
            }
        } catch (final TaskCancelledException taskCancelled) {
            return null;
        }
        return null;
    }

    private String getUgcUrl(final UGCCategory category, final Long[] params) {
        final String url;
        // params[0] and params[1] are both required; for example with params {id, 20} the second
        // is passed as the int 20.
        if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_SITE) {
            url = BackendV2Settings.getUgcUrlForSite(category.getId(), params[0], params[1].intValue(), getContext());
        } else if (ugcPhotoType == UGCPhotoType.UGC_PHOTO_USER) {
            url = BackendV2Settings.getUgcUrlForAuthor(category.getId(), params[0], params[1].intValue(), getContext());
        } else {
            // Any other type, including null, ends the task here with an unchecked exception.
            throw new IllegalArgumentException("Cannot get ugc url for type " + ugcPhotoType);
        }
        return url;
    }
}
