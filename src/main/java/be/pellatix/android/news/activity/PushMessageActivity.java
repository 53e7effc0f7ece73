/*
 * Loads the push channels in a background task and receives them through pushChannelsLoaded. That
 * callback adds one check box per top-level channel and an indented one per child. Each box starts
 * from the flag stored under its channel's key. On change it writes the new state back and calls
 * registerAtGCM. finishCurrentAndParentPushMessageActivities sets result code 3 before finishing,
 * so an activity that started this one for a result receives that code.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.PushChannel;
import be.pellatix.android.news.receiver.LoadPushChannelsReceiver;
import be.pellatix.android.news.service.GCMIntentService;
import be.pellatix.android.news.task.LoadPushChannelsTask;
import be.pellatix.android.news.util.PreferencesUtil;

import java.util.ArrayList;

/**
 * Push channel settings: one check box a channel (and child channel). Checking a channel stores
 * the subscription and (re)registers the device for push messages.
 */
public class PushMessageActivity extends BaseActivity implements LoadPushChannelsReceiver {

    private static final String EXTRA_FROM_DIALOG = "fromDialog";
    public static final int RESULT_CODE_FINISH_PARENT = 3;

    private LinearLayout channelList;

    public static void start(Context context, boolean fromDialog) {
        Intent intent = new Intent(context, PushMessageActivity.class);
        intent.putExtra(EXTRA_FROM_DIALOG, fromDialog);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.push_channels);
        channelList = (LinearLayout) findViewById(R.id.pushChannelList);
        addTask(new LoadPushChannelsTask(this).execute(this));
    }

    @Override
    public void pushChannelsLoaded(ArrayList<PushChannel> pushChannels) {
        // A null list leaves the screen without check boxes.
        if (pushChannels == null) {
            return;
        }
        for (PushChannel channel : pushChannels) {
            addChannel(channel, 0);
            for (PushChannel child : channel.getChildren()) {
                // Children get 40 px of left padding and top-level channels none. Only one level
                // of children is shown.
                addChannel(child, 40);
            }
        }
    }

    private void addChannel(final PushChannel channel, int indent) {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(channel.getName());
        checkBox.setPadding(indent, 0, 0, 0);
        // The initial state is set before the listener is attached, so it does not trigger a save
        // or a re-registration.
        checkBox.setChecked(PreferencesUtil.getBooleanValue(this, PushChannel.getKey(channel)));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtil.saveBooleanValue(PushMessageActivity.this, PushChannel.getKey(channel), isChecked);
                // Every single toggle re-registers, so checking three boxes makes three calls.
                GCMIntentService.registerAtGCM(PushMessageActivity.this);
            }
        });
        channelList.addView(checkBox);
    }

    public void finishCurrentAndParentPushMessageActivities() {
        setResult(RESULT_CODE_FINISH_PARENT);
        finish();
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }
}
