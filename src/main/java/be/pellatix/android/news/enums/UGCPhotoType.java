package be.pellatix.android.news.enums;

/**
 * Which user photos a list shows: those of a site, of a user, or the ones just uploaded.
 */
public enum UGCPhotoType {
    UGC_PHOTO_SITE, UGC_PHOTO_USER, UGC_PHOTO_UPLOADED
}
