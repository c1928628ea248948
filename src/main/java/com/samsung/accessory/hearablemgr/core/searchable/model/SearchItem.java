/*
 * Mutable record of one searchable entry, with public fields as well as getters and setters, so
 * code can change it either way. The fields after state carry what a result row shows.
 */
package com.samsung.accessory.hearablemgr.core.searchable.model;

public class SearchItem {

    /**
     * title, subtext, path and fragment start empty, while icon, clickId, depth and ctrlAttr start
     * null.
     */
    public String title = "";
    public String subtext = "";
    public String icon;
    public String path = "";
    public String clickId;
    public String depth;
    public String fragment = "";
    /**
     * controlState and state are separate values with their own setters; setting one leaves the
     * other as it is.
     */
    public int controlState;
    public String ctrlAttr;
    /**
     * Read through isValid() and written through setValid(); defaults to false.
     */
    public boolean isValid;
    public int menuType;
    public int menuId;
    public int state;
    /**
     * Shown with a result row: the group header (the path's first depth), whether this row starts
     * its group, the row's view type and the switch controller of a row with a switch.
     */
    public String pathName;
    public boolean showPath;
    public int viewType;
    public app.controller.Controller action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickid) {
        this.clickId = clickid;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public String getIcon() {
        return icon;
    }

    public int getControlState() {
        return controlState;
    }

    public String getCtrlAttr() {
        return ctrlAttr;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setControlState(int controlState) {
        this.controlState = controlState;
    }

    public void setCtrlAttr(String ctrlAttr) {
        this.ctrlAttr = ctrlAttr;
    }

    /**
     * Joins title, subtext and path with single spaces, so a fresh item prints as just two spaces,
     * and a field later set to null prints as null.
     */
    @Override
    public String toString() {
        return title + " " + subtext + " " + path;
    }
}
