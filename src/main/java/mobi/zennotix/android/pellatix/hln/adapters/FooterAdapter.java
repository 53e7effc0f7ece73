/*
 * Drives a row of footer menu entries in a RecyclerView, using a highlighted holder type for the
 * entry whose key matches the active navigation key of the selected menu. Callers supply the
 * entries with setItems, the selection with updateSelectedItem and the gaps with setSpacing, and
 * each setter refreshes every row. All rows are tinted with the selected menu's parsed color, or 0
 * when nothing is selected, and each row view forwards clicks to the shared listener.
 */
package mobi.zennotix.android.pellatix.hln.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.android.pellatix.hln.interfaces.MenuItemClickListener;
import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.viewholders.FooterItemViewHolder;
import mobi.zennotix.android.pellatix.hln.viewholders.SelectedFooterItemViewHolder;
import mobi.zennotix.android.pellatix.hln.views.FooterItemView;

public class FooterAdapter extends RecyclerView.Adapter<FooterItemViewHolder>
{
    private static final int VIEWTYPE_SELECTED = 0;
    private static final int VIEWTYPE_NORMAL = 1;
    private final Context context;
    private final MenuItemClickListener listener;
    private List<Config.MenuItem> items;

    private int spacing = 0;
    private int lastItemSpacing = 0;

    private Menu selectedMenuItem;

    public FooterAdapter(@NonNull Context context, @Nullable MenuItemClickListener listener)
    {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    private int getColor()
    {
        if (selectedMenuItem != null)
        {
            return selectedMenuItem.getParsedColor();
        }

        return 0;
    }

    public void updateSelectedItem(@NonNull Menu selectedMenuItem)
    {
        this.selectedMenuItem = selectedMenuItem;
        // Notifying rebuilds all rows, so view types and colors are recomputed for the new
        // selection.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position)
    {
        return isItemSelected(items.get(position)) ? VIEWTYPE_SELECTED
                : VIEWTYPE_NORMAL;
    }

    @Override
    public FooterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        FooterItemViewHolder holder = null;

        FooterItemView itemView = new FooterItemView(context);
        // Every row view gets the same listener, which may be null.
        itemView.setClickListener(listener);

        // Only the two declared view types are handled, and getItemViewType returns no other
        // value.
        switch (viewType)
        {
            case VIEWTYPE_SELECTED:
                holder = new SelectedFooterItemViewHolder(itemView);
                break;

            case VIEWTYPE_NORMAL:
                holder = new FooterItemViewHolder(itemView);
                break;
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(FooterItemViewHolder holder, int position)
    {
        holder.bindData(items.get(position), getColor());
        // Example: with four items, positions 0 to 2 get spacing and position 3 gets
        // lastItemSpacing.
        holder.setSpacing(position != items.size() - 1 ? spacing : lastItemSpacing);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void setItems(@NonNull List<Config.MenuItem> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSpacing(int spacing, int lastItemSpacing)
    {
        this.spacing = spacing;
        this.lastItemSpacing = lastItemSpacing;
        notifyDataSetChanged();
    }

    private boolean isItemSelected(@NonNull Config.MenuItem item)
    {
        // Matching ignores case; a null selection or an empty active key leaves every row normal.
        return selectedMenuItem != null
                && !TextUtils.isEmpty(selectedMenuItem.getActiveNavigationKey())
                && selectedMenuItem.getActiveNavigationKey().equalsIgnoreCase(item.getKey());
    }
}
