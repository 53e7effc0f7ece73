package mobi.zennotix.pellatix.common.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.pellatix.common.utils.PictureUtils;

public class BasePicture implements ITPParcelable {
    protected String url;
    protected String copyright;
    protected String caption;
    protected double width;
    protected double height;

    /**
     * Transient; derived from width and height.
     */
    protected transient double ratio;

    /**
     * Leaves every field at its default, including a ratio of 0, until readFromParcel or a
     * subclass fills it.
     */
    public BasePicture(){}

    public BasePicture(String url,
                       String copyright,
                       String caption,
                       double width,
                       double height) {
        this.url = url;
        this.copyright = copyright;
        this.caption = caption;
        this.width = width;
        this.height = height;
        this.ratio = PictureUtils.getRatio(this.width, this.height);
    }

    public String getURL() {
        return url;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCaption() {
        return caption;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Calculate the ratio of this picture.
     */
    public double calculateRatio() {
        // Recomputes from the current width and height rather than returning the stored field, so
        // it can differ from getRatio if the dimensions changed after construction.
        return PictureUtils.getRatio(width, height);
    }

    public double getRatio() {
        return ratio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Fields are read in exactly the order writeToParcel writes them: three strings, then
        // width, height and ratio; reordering either side shifts every later value.
        this.url = source.readString();
        this.copyright = source.readString();
        this.caption = source.readString();
        this.width = source.readDouble();
        this.height = source.readDouble();
        this.ratio = source.readDouble();
    }

    public void constructFromCursor(Cursor c, String prefix) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.copyright);
        dest.writeString(this.caption);
        dest.writeDouble(this.width);
        dest.writeDouble(this.height);
        dest.writeDouble(this.ratio);
    }

    public static final Parcelable.Creator<BasePicture> CREATOR = new Parcelable.Creator<BasePicture>() {
        @Override
        public BasePicture createFromParcel(Parcel source) {
            // Goes through the no-argument constructor and readFromParcel, so the ratio comes from
            // the parcel rather than from PictureUtils.
            BasePicture pictureField = new BasePicture();
            pictureField.readFromParcel(source);
            return pictureField;
        }

        @Override
        public BasePicture[] newArray(int size) {
            return new BasePicture[size];
        }
    };
}
