/*
 * A footer row that shows one menu item's title. bindData stores the item and sets the text, and
 * the colored variant also sets the text color. A click on the layout view reports the stored item
 * to the MenuItemClickListener. The click is ignored until both the listener and an item have been
 * set.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mobi.zennotix.android.common.views.TextView;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.interfaces.MenuItemClickListener;
import mobi.zennotix.android.pellatix.hln.models.Config;

public class FooterItemView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in the constructor. It is a required binding, so it is non-null
     * afterwards.
     */
    @BindView(R.id.text_footer_item)
    TextView textView;

    private MenuItemClickListener listener;

    /**
     * The last bound item, which is what a click reports.
     */
    private Config.MenuItem item;

    public FooterItemView(Context context) {
        this(context, null);
    }

    public FooterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FooterItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.listitem_footer, this, true);
        // Must follow the inflate call so text_footer_item and layout can be found among the
        // children.
        ButterKnife.bind(this);
    }

    public void setClickListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    public void bindData(Config.MenuItem item) {
        this.item = item;
        textView.setText(item.getTitle());
    }

    /**
     * The color overwrites the text color after the title is set. For example, passing 0xFFFF0000
     * makes the title red.
     */
    public void bindData(Config.MenuItem item, int color) {
        bindData(item);
        textView.setTextColor(color);
    }

    @OnClick(R.id.layout)
    public void onItemClicked() {
        // Both must be set; until then a click does nothing.
        if (listener != null && item != null) {
            listener.onItemClicked(item);
        }
    }
}
