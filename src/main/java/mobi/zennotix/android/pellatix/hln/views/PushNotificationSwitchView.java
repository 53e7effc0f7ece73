/*
 * A settings row whose switch mirrors one NotificationState. bindData stores the state, labels the
 * switch with the channel name and sets the switch without animation. After that, each tap flips
 * the state, animates the switch and reports the row to the toggle listener. The row and its
 * caller share the same NotificationState object, so toggling writes straight into it. bindData
 * must run before setChecked or a tap, since both dereference the stored state.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.models.settings.NotificationState;

public class PushNotificationSwitchView extends SettingsSwitchView
{
    @BindView(R.id.divider_notification)
    View divider;

    private NotificationState notificationState;

    public PushNotificationSwitchView (Context context)
    {
        this(context, null);
    }

    public PushNotificationSwitchView (Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PushNotificationSwitchView (Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId ()
    {
        return R.layout.view_push_switch;
    }

    @Override
    public void setChecked (boolean checked)
    {
        super.setChecked(checked);
        // Keeps the bound state in step with programmatic changes as well as with taps.
        notificationState.setState(checked);
    }

    public void bindData (NotificationState notificationState)
    {
        this.notificationState = notificationState;
        switchView.setText(notificationState.getNotificationChannel().getName());
        setCheckedWithoutAnimation(notificationState.getState());
    }

    public NotificationState getNotificationState ()
    {
        return notificationState;
    }

    public String getChannelId ()
    {
        // Falls back to an empty id when no state or channel has been bound yet, so this never
        // returns null.
        return (notificationState != null && notificationState.getNotificationChannel() != null) ? notificationState.getNotificationChannel().getId() : "";
    }

    public void hideDivider()
    {
        divider.setVisibility(View.GONE);
    }

    @OnClick(R.id.switch_view)
    protected void onSwitchToggled ()
    {
        // Flips the model first and then drives the switch from it, so the switch shows the
        // model's new value. setChecked writes the same value back into the state.
        notificationState.setState(!notificationState.getState());
        setChecked(notificationState.getState());

        // The listener is told only after both the model and the switch are updated, so
        // getNotificationState already holds the new value.
        if (notificationsToggleListener != null)
        {
            notificationsToggleListener.onNotificationToggled(this);
        }
    }
}
