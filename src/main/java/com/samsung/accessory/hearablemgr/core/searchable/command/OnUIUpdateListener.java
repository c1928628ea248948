/*
 * Callback the controllers use to ask the UI to refresh a row.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

public interface OnUIUpdateListener {
    void onUIUpdate(int what, int index, boolean isChecked);
}
