/*
 * Contract for applying, reading and refreshing one searchable setting's value.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

public interface Controller<T> {
    void doAction(T val, int type);

    T getData(T val);

    void setOnUIUpdate(OnUIUpdateListener listener);
}
