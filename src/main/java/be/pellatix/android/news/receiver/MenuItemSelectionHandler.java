package be.pellatix.android.news.receiver;

/**
 * Handles the local broadcast sent when a menu item was selected.
 */
public interface MenuItemSelectionHandler {

    void itemSelected();
}
