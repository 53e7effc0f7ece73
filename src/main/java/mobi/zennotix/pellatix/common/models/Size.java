package mobi.zennotix.pellatix.common.models;

/**
 * A width and height as the JSON gives them.
 */
public class Size {

    public int width;

    public int height;
}
