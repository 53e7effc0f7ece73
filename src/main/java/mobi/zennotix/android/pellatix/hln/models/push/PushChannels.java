/*
 * Gson target that reads the JSON "notificationChannels" array into a list of Channel objects;
 * getChannels returns null when that key is absent.
 */
package mobi.zennotix.android.pellatix.hln.models.push;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mobi.zennotix.android.pellatix.hln.models.settings.Channel;

public class PushChannels {

    @SerializedName("notificationChannels")
    private List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }
}
