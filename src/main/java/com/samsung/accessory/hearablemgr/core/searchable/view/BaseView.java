/*
 * Lets a view receive its presenter of type T.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
