/*
 * A full-width settings row that inflates a title, subtitle and image layout into itself and binds
 * those children. It also takes the theme's selectable background so touches give feedback.
 * Callers fill the row through the setAttributes overloads, which all funnel into the
 * three-argument form. That form sets both texts and shows or hides the image.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;

public class SettingsAppInfoView extends RelativeLayout
{
    @BindView(R.id.app_info_title)
    TextView textViewTitle;
    @BindView(R.id.app_info_subtitle)
    TextView textViewSubTitle;
    @BindView(R.id.app_info_image)
    ImageView imageView;

    public SettingsAppInfoView (Context context)
    {
        this(context, null);
    }

    public SettingsAppInfoView (Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SettingsAppInfoView (Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    public SettingsAppInfoView (Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_settings_app_info, this);
        // Width matches the parent and height wraps the content, unless these params are replaced
        // later.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        /*
         * set a touch feedback
         */
        TypedValue typedValue = new TypedValue();
        // Resolves the themed attribute to a resource id. Passing true makes the lookup follow
        // references down to the drawable's id.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        setBackground(ContextCompat.getDrawable(context, typedValue.resourceId));

        // Binding must follow the inflate, because the bound children exist only once the layout
        // has been added.
        ButterKnife.bind(this);
    }

    public void setAttributes(String title, String subTitle, boolean showImage)
    {
        textViewTitle.setText(title);
        textViewSubTitle.setText(subTitle);
        // Uses GONE rather than INVISIBLE, so a hidden image takes no space in the row.
        imageView.setVisibility(showImage ? VISIBLE : GONE);
    }

    public void setAttributes(String title, String subTitle)
    {
        // The two-argument form always hides the image.
        setAttributes(title, subTitle, false);
    }

    public void setAttributes(String title)
    {
        // The title-only form clears the subtitle to an empty string and shows the image.
        setAttributes(title, "", true);
    }
}
