package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A push channel a device can subscribe to; channels may have children.
 */
public class PushChannel implements Serializable {

    private String id;
    private String key;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private final List<PushChannel> children = new ArrayList<PushChannel>();
    
    public List<PushChannel> getChildren() {
        return children;
    }
    
    public void addChild(PushChannel child) {
        children.add(child);
    }
    
    /**
     * Preference key of the subscription to this channel: id, key and name joined by '#', the
     * three-part form PreferencesUtil.isSubscribedToAnyChannel looks for.
     */
    public static String getKey(PushChannel pushChannel) {
        return pushChannel.getId() + "#" + pushChannel.getKey() + "#" + pushChannel.getName();
    }
    
    @Override
    public String toString() {
        return name;
    }
}
