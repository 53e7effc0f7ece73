/*
 * Feed-page footer that shows menu items in a horizontal RecyclerView and forwards taps to a menu
 * click listener, with a tracking event. initialize(listener, items) must run before updateMenu,
 * because it creates the adapter. updateItems rebuilds the adapter for a new list and re-applies
 * the hidden flag from the last Footer model. Item spacing comes from the screen width, the menu
 * width and the list's measured content width. While the list is non-empty, setHiddenMode keeps
 * the bar shown whatever is asked.
 */
package mobi.zennotix.android.pellatix.hln.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindDimen;
import butterknife.BindView;

import java.util.List;

import mobi.zennotix.android.common.utils.DeviceUtils;
import mobi.zennotix.android.common.utils.ListUtils;
import mobi.zennotix.android.pellatix.hln.R;
import mobi.zennotix.android.pellatix.hln.adapters.FooterAdapter;
import mobi.zennotix.android.pellatix.hln.fragments.AbstractMenuDialogFragment;
import mobi.zennotix.android.pellatix.hln.interfaces.MenuItemClickListener;
import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.utils.GtmUtil;

public class HlnFooterFeed extends HlnFooter implements MenuItemClickListener {
    @BindView(R.id.menu_items)
    RecyclerView recyclerView;

    @BindDimen(R.dimen.menu_width)
    int menuWidth;
    @BindDimen(R.dimen.footer_feed_padding_horizontal)
    int footerFeedHorizontalPadding;

    /**
     * May be null; getMenuItemCount reports 0 in that case.
     */
    private List<Config.MenuItem> menuItems;
    private FooterAdapter adapter;
    private AbstractMenuDialogFragment.MenuClickListener listener;


    public HlnFooterFeed(@NonNull Context context) {
        this(context, null);
    }

    public HlnFooterFeed(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HlnFooterFeed(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HlnFooterFeed(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(AbstractMenuDialogFragment.MenuClickListener listener, List<Config.MenuItem> menuItems) {
        this.listener = listener;
        this.menuItems = menuItems;
        this.initialize();
    }

    private void initialize() {
        // Each call builds a fresh adapter with this view as its item click listener.
        adapter = new FooterAdapter(getContext(), this);
        adapter.setItems(this.menuItems);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setAdapter(adapter);

        // Spacing is only computed for a non-empty list, which also keeps calculateSpacing from
        // dividing by zero.
        if (!ListUtils.isEmpty(menuItems)) {
            int spacing = calculateSpacing(getContext());
            // Example: with 16 px padding, a computed spacing of 10 gives setSpacing(16,
            // menuWidth), while a spacing of 40 gives setSpacing(40, 0).
            if (spacing <= this.footerFeedHorizontalPadding) {
                // If the spacing doesn't exceed the minimum padding, fall back to the padding
                this.adapter.setSpacing(this.footerFeedHorizontalPadding, this.menuWidth);
            } else {
                this.adapter.setSpacing(spacing, 0);
            }
        }
    }

    private int calculateSpacing(Context context) {
        // measure(0, 0) passes UNSPECIFIED specs, so the list reports the full width of its
        // content.
        this.recyclerView.measure(0, 0);
        // (screenWidth - menuWidth - measured totalMenuItemWidth) / menuItems.size()
        return (DeviceUtils.getScreenWidth(context) - this.menuWidth - (recyclerView.getMeasuredWidth() - recyclerView.getPaddingRight() - recyclerView.getPaddingLeft())) / menuItems.size();
    }

    @Override
    public void onItemClicked(@NonNull Config.MenuItem item) {
        // Without a listener, taps are neither tracked nor forwarded.
        if (listener != null) {
            GtmUtil.trackEvent("UX Clicks - Home & Navigaties", "navigatie/footer-menu/" + item.getKey());
            listener.onMenuItemClick(item);
        }
    }

    public void updateMenu(@NonNull Menu menu) {
        if (menu != null) {
            this.adapter.updateSelectedItem(menu);
        }
    }

    @Override
    public void setHiddenMode(boolean hidden) {
        // A non-empty list forces the shown state, which also applies to hide requests from
        // fullscreen mode.
        if (!ListUtils.isEmpty(this.menuItems)) {
            super.setHiddenMode(false);
        } else {
            super.setHiddenMode(hidden);
        }
    }

    public void updateItems(List<Config.MenuItem> menuItems) {
        this.menuItems = menuItems;
        this.initialize();

        // Before any updateFooter call, the footer is null and visibility is left as it is.
        if (footer != null) {
            this.setHiddenMode(footer.isHidden());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_footer_feed;
    }

    public int getMenuItemCount() {
        return this.menuItems == null ? 0 : this.menuItems.size();
    }
}
