package res;

import app.R;

/**
 * The ids of the app's menus, one public static int per name, read from the R class that
 * aapt generates from res/. Callers read the fields; the class is never instantiated.
 */
public abstract class MenuRes {
    public static int menu_dashboard_item = R.menu.menu_dashboard_item;
    public static int sec_search_setting = R.menu.sec_search_setting;
}
