package navigationmenu

import android.content.Context
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

/** The menu view of the bottom tab bar (SausageNavigationView): the bottom navigation's own item layout. */
class SausageNavigationMenu(context: Context) : BottomNavigationMenuView(context)
