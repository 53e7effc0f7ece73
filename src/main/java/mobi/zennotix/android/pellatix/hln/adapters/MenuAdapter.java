/*
 * Lists menu entries in a RecyclerView, using a highlighted holder for the entry whose key matches
 * the current menu's active navigation key, ignoring case. Each row view carries the shared click
 * listener and is tinted with the selected menu's parsed color, or 0 without a selection. The list
 * has no value until setItems is called, and getItemCount and getItemViewType read it directly, so
 * setItems must come before the adapter is used.
 */
package mobi.zennotix.android.pellatix.hln.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.List;

import mobi.zennotix.android.pellatix.hln.interfaces.MenuItemClickListener;
import mobi.zennotix.android.pellatix.hln.models.Config;
import mobi.zennotix.android.pellatix.hln.models.webbridge.Menu;
import mobi.zennotix.android.pellatix.hln.viewholders.MenuItemViewHolder;
import mobi.zennotix.android.pellatix.hln.viewholders.SelectedMenuItemViewHolder;

public class MenuAdapter extends RecyclerView.Adapter<MenuItemViewHolder>
{
    private static final int VIEWTYPE_SELECTED = 0;
    private static final int VIEWTYPE_NORMAL = 1;
    private final Context context;
    private final MenuItemClickListener listener;
    private List<Config.MenuItem> items;
    private Menu selectedMenuItem;

    public MenuAdapter(Context context, MenuItemClickListener listener, Menu selectedMenuItem)
    {
        this.context = context;
        this.listener = listener;
        this.selectedMenuItem = selectedMenuItem;
    }

    private int getColor()
    {
        if (selectedMenuItem != null)
        {
            return selectedMenuItem.getParsedColor();
        }

        return 0;
    }

    /**
     * Only stores the selection and does not notify, so rows already shown keep their type and
     * color until setItems or another notify refreshes them.
     */
    public void setSelectedMenuItem(Menu item)
    {
        this.selectedMenuItem = item;
    }

    @Override
    public int getItemViewType(int position)
    {
        Config.MenuItem menuItem = items.get(position);
        // Example: an active key "home" makes an entry with key "HOME" selected; an empty or
        // missing key selects none.
        return selectedMenuItem != null && !TextUtils.isEmpty(selectedMenuItem.getActiveNavigationKey())
                && selectedMenuItem.getActiveNavigationKey().equalsIgnoreCase(menuItem.getKey()) ? VIEWTYPE_SELECTED
                : VIEWTYPE_NORMAL;
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        MenuItemViewHolder holder = null;

        // A fresh view is built in code for each holder; the parent is not used for inflation.
        MenuItemView itemView = new MenuItemView(context);
        itemView.setClickListener(listener);

        switch (viewType)
        {
            case VIEWTYPE_SELECTED:
                holder = new SelectedMenuItemViewHolder(itemView);
                break;

            case VIEWTYPE_NORMAL:
                holder = new MenuItemViewHolder(itemView);
                break;
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position)
    {
        // Every row receives the same color, not only the selected one.
        holder.bindData(items.get(position), getColor());
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void setItems(List<Config.MenuItem> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }
}
