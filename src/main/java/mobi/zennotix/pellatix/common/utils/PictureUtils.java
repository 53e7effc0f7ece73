package mobi.zennotix.pellatix.common.utils;

public final class PictureUtils {

    private PictureUtils() {
    }

    /**
     * @return width / height, or 0 when the height is not positive
     */
    public static double getRatio(double width, double height) {
        return height <= 0 ? 0 : width / height;
    }
}
