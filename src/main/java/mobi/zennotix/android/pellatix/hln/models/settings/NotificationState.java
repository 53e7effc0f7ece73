/*
 * Pairs a notification channel with an on/off flag. The channel is built once from the key and
 * description and stays fixed, while setState changes only the flag. Both are serialized under
 * "notificationChannel" and "state".
 */
package mobi.zennotix.android.pellatix.hln.models.settings;

import com.google.gson.annotations.SerializedName;

public class NotificationState {

    @SerializedName("notificationChannel")
    private final Channel notificationChannel;

    @SerializedName("state")
    private boolean state;

    public NotificationState(String key, String description, boolean state) {
        this.notificationChannel = new Channel(key, description);
        this.state = state;
    }

    public Channel getNotificationChannel() {
        return notificationChannel;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
