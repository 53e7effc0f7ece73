/*
 * Row view for one menu entry: it inflates its layout into itself, binds the title text, arrow
 * icon and selector views, and shows an entry's title with a tinted arrow. Clicks on the layout
 * are passed to the listener together with the bound entry.
 */
package mobi.zennotix.android.pellatix.hln.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.interfaces.MenuItemClickListener;
import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.utils.ColorUtils;

public class MenuItemView extends RelativeLayout
{
    private static final String ARROW_COLOR_DEFAULT = "#bbbbbb";

    @BindView(R.id.text_menu)
    TextView textView;
    @BindView(R.id.arrow_menu)
    ImageView arrow;
    @BindView(R.id.selector_menu)
    View selector;

    private Config.MenuItem item;
    private MenuItemClickListener listener;

    public MenuItemView(Context context)
    {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr);

        // Inflation must come before ButterKnife.bind, since the bound views are children of the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.listitem_menu, this, true);
        ButterKnife.bind(this);
    }

    public void setClickListener(MenuItemClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Sets the title and tints the arrow with the default grey; the text color and selector
     * background are left as they were.
     */
    public void bindData(final Config.MenuItem item)
    {
        this.item = item;
        textView.setText(item.getTitle());
        setDrawableColor(ColorUtils.parseColor(ARROW_COLOR_DEFAULT));
    }

    /**
     * Applies the default tint first, then overrides the arrow, text and selector with the given
     * color, so the arrow ends up in that color.
     */
    public void bindData(final Config.MenuItem item, int color)
    {
        bindData(item);
        setDrawableColor(color);
        textView.setTextColor(color);
        selector.setBackgroundColor(color);
    }

    private void setDrawableColor(int color)
    {
        // mutate gives this view its own drawable state, so the filter does not tint other
        // drawables loaded from the same resource.
        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_menu_gray).mutate();
        d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        arrow.setImageDrawable(d);
    }

    //region View events
    @OnClick(R.id.layout)
    public void onItemClicked()
    {
        // Clicks before any bindData call, or without a listener, are ignored.
        if (listener != null && item != null)
        {
            listener.onItemClicked(item);
        }
    }
    //endregion
}
