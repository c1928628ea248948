package com.samsung.accessory.hearablemgr.core.searchable.view.search;

import com.samsung.accessory.hearablemgr.core.searchable.command.Controller;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;

/**
 * One search result row: an indexed item with the depths of its path, the view type its list
 * draws it with and the controller of its switch. The first depth is the group header, shown
 * above the first row of each group.
 */
public class SettingsItem extends SearchItem {
    public String _2ndDepth;
    public Controller actionController;

    public SettingsItem() {
    }

    public SettingsItem(String title, String subtext, String path, String depth, String fragment, String icon,
                        boolean valid, int menuType, int menuId, int state, String clickId, int controlState,
                        String ctrlAttr) {
        this.title = title;
        this.subtext = subtext;
        this.path = path;
        this.depth = depth;
        this.fragment = fragment;
        this.icon = icon;
        this.isValid = valid;
        this.menuType = menuType;
        this.menuId = menuId;
        this.state = state;
        this.clickId = clickId;
        this.controlState = controlState;
        this.ctrlAttr = ctrlAttr;
    }

    public String get_1stDepth() {
        return pathName;
    }

    public void set_1stDepth(String firstDepth) {
        this.pathName = firstDepth;
    }

    public String get_2ndDepth() {
        return _2ndDepth;
    }

    public void set_2ndDepth(String secondDepth) {
        this._2ndDepth = secondDepth;
    }

    public boolean is_1stDepthValid() {
        return showPath;
    }

    public void set_1stDepthValid(boolean valid) {
        this.showPath = valid;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Controller getActionController() {
        return actionController;
    }

    public void setActionController(Controller actionController) {
        this.actionController = actionController;
    }
}
