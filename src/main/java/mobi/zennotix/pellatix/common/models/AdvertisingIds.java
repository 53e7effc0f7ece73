/*
 * Immutable holder pairing a raw advertising identifier with its hashed form, so both can be
 * returned together from a single background lookup.
 */
package mobi.zennotix.pellatix.common.models;

public class AdvertisingIds {
    private final String advertisingId;
    private final String hashedAdvertisingId;

    public AdvertisingIds(String advertisingId, String hashedAdvertisingId) {
        this.advertisingId = advertisingId;
        this.hashedAdvertisingId = hashedAdvertisingId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getHashedAdvertisingId() {
        return hashedAdvertisingId;
    }

}
