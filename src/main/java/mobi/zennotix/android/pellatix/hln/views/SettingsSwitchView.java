/*
 * Base for settings rows built around a SwitchView. The constructor inflates whichever layout the
 * subclass names and then binds the views. The checked-state methods forward to the inner switch.
 * Subclasses report taps through the shared toggle listener that setClickListener sets.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.zennotix.android.pellatix.hln.interfaces.NotificationsToggleListener;
import mobi.zennotix.android.pellatix.hln.R;

public abstract class SettingsSwitchView extends RelativeLayout
{
    @BindView(R.id.switch_view)
    SwitchView switchView;

    /**
     * May stay null; each subclass call site checks it before use.
     */
    protected NotificationsToggleListener notificationsToggleListener;

    public SettingsSwitchView (Context context)
    {
        this(context, null);
    }

    public SettingsSwitchView (Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SettingsSwitchView (Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // getLayoutId is called from this constructor, before subclass field initializers run.
        // Implementations must therefore return a constant and not rely on subclass fields.
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        // Binding follows inflation and binds the runtime subclass's fields too, so subclass
        // constructors can use bound views once super returns.
        ButterKnife.bind(this);
    }

    @LayoutRes
    protected abstract int getLayoutId ();

    public boolean isChecked ()
    {
        return switchView.isChecked();
    }

    public void setChecked (boolean checked)
    {
        switchView.setChecked(checked);
    }

    public void setCheckedWithoutAnimation (boolean checked)
    {
        switchView.setCheckedWithoutAnimation(checked);
    }

    public void setClickListener (NotificationsToggleListener notificationsToggleListener)
    {
        this.notificationsToggleListener = notificationsToggleListener;
    }
}
