package be.pellatix.advertising.userprofile.base

/**
 * Read side of the consent: whether device properties may be used.
 */
public abstract class ConsentReader {
    public abstract fun isDeviceClassAllowed(): Boolean
}
