/*
 * Contract for one on/off setting: read it, change it, then notify a UI listener.
 */
package app.controller;

import app.fmm.task.OnUiUpdateListener;

public interface Controller {
    Boolean getData2();

    void doAction2(Boolean value, int index);

    void setOnUiUpdate(OnUiUpdateListener listener);
}
