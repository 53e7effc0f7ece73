package navigationitems

import androidx.annotation.IdRes

/** An item of the bottom tab bar that shows a badge: the id of its menu item. */
class SausageItem(@IdRes val menuRes: Int)
