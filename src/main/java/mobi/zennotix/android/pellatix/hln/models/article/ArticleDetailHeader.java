/*
 * Holds the header of an article detail: a photo, a title, a subtitle, an intro and an optional
 * advertisement, as Gson reads them from the matching keys. Plain strings go into the Parcel
 * directly. The photo and the advertisement are nested parcelables that write and read their own
 * fields. Any of these fields may be null, because nothing here checks or fills them.
 */
package mobi.zennotix.android.pellatix.hln.models.article;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.android.common.utils.ITPParcelableCreator;

public class ArticleDetailHeader implements ITPParcelable{

    public static final ITPParcelableCreator<ArticleDetailHeader> CREATOR = new ITPParcelableCreator<>(ArticleDetailHeader.class);

    public ArticleDetailHeader() {
    }

    @SerializedName("photo")
    private HeaderPhoto photo;

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subtitle;

    @SerializedName("intro")
    private String intro;

    @SerializedName("advertisement")
    private Advertisement advertisement;

    public HeaderPhoto getPhoto() { return photo; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getIntro() { return intro; }
    public Advertisement getAdvertisement() { return advertisement; }

    @Override
    public void readFromParcel(Parcel in) {
        // The read order (photo, title, subtitle, intro, advertisement) must match writeToParcel
        // field for field. A nested object written as null is read back as null.
        photo = in.readParcelable(HeaderPhoto.class.getClassLoader());
        title = in.readString();
        subtitle = in.readString();
        intro = in.readString();
        advertisement = in.readParcelable(Advertisement.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(photo, flags);
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(intro);
        // The advertisement is written last. Changing its place means changing readFromParcel in
        // step.
        out.writeParcelable(advertisement, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
