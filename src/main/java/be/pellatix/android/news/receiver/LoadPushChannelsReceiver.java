package be.pellatix.android.news.receiver;

import be.pellatix.android.news.model.PushChannel;

import java.util.ArrayList;

/**
 * Gets the push channels once they are loaded.
 */
public interface LoadPushChannelsReceiver {

    void pushChannelsLoaded(ArrayList<PushChannel> pushChannels);
}
