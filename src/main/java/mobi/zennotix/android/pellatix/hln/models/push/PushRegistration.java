/*
 * Push registration request built step by step: set the OS and device token, append channel names,
 * then Gson serializes the fields under "os", "deviceToken" and "channels".
 */
package mobi.zennotix.android.pellatix.hln.models.push;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PushRegistration {

    @SerializedName("os")
    private String os;

    @SerializedName("deviceToken")
    private String deviceToken;

    @SerializedName("channels")
    private final List<String> channels = new ArrayList<>();

    public void setOs(String os) {
        this.os = os;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void addChannel(String name) {
        this.channels.add(name);
    }
}
