/*
 * A two-state switch drawn as an icon beside a label, keeping its own checked flag. setChecked
 * stores the flag and plays a one-shot frame animation towards the new state.
 * setCheckedWithoutAnimation stores the flag and jumps straight to the matching still image.
 * setEnabled expresses the enabled state through clickability and transparency.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

public class SwitchView extends RelativeLayout
{

    @BindView(R.id.image_switch)
    ImageView imageNotification;
    @BindView(R.id.text_switch)
    TextView textNotification;

    /**
     * The source of truth for isChecked. The icon only pictures this flag and is never read back.
     */
    private boolean checked;

    public SwitchView (Context context)
    {
        this(context, null);
    }

    public SwitchView (Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SwitchView (Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    public SwitchView (Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_switch, this);

        ButterKnife.bind(this);
    }

    public void setCheckedWithoutAnimation (boolean checked)
    {
        this.checked = checked;
        // Picks the still image for each state directly, skipping the transition animation.
        imageNotification.setImageResource(checked ? R.drawable.switch9 : R.drawable.switch0);
    }

    public boolean isChecked ()
    {
        return checked;
    }

    public void setChecked (boolean checked)
    {
        // The flag is set before animating, so isChecked already reports the new state while the
        // animation plays.
        this.checked = checked;

        if (checked)
        {
            animateToChecked();
        }
        else
        {
            animateToUnchecked();
        }
    }

    private void animateToChecked ()
    {
        animateIcon(R.drawable.animation_unchecked_to_checked);
    }

    private void animateToUnchecked ()
    {
        animateIcon(R.drawable.animation_checked_to_unchecked);
    }

    private void animateIcon (@DrawableRes int animRes)
    {
        imageNotification.setImageResource(animRes);
        // The cast relies on both animation resources inflating to an AnimationDrawable; any other
        // drawable type throws here.
        AnimationDrawable frameAnimation = (AnimationDrawable) imageNotification.getDrawable();
        // One-shot makes the animation stop on its last frame instead of looping, which leaves the
        // icon in the end state.
        frameAnimation.setOneShot(true);
        frameAnimation.start();
    }

    public void setText (String text)
    {
        textNotification.setText(text);
    }

    @Override
    public void setEnabled (boolean enabled)
    {
        // The enabled state is shown through clickability and alpha: 1.0 when enabled and 0.3 when
        // disabled, for both the icon and the label.
        setClickable(enabled);
        imageNotification.setAlpha(enabled ? 1.0f : 0.3f);
        if (textNotification != null)
        {
            textNotification.setAlpha(enabled ? 1.0f : 0.3f);
        }
    }
}
