package mobi.zennotix.android.pellatix.hln.models.settings;

import com.google.gson.annotations.SerializedName;

/**
 * A push channel: its key and the name shown to the user.
 */
public class Channel {

    @SerializedName("id")
    private final String id;

    @SerializedName("name")
    private final String name;

    public Channel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
