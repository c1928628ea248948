package app.fmm.task;

/**
 * The parts of a dropdown popup: the context and anchor it opens from, its content and list
 * views, the PopupWindow and the callback that gets the chosen item.
 */
public final class PopupHolder {
    public Object context;
    public Object anchor;
    public Object contentView;
    public Object listView;
    public Object popupWindow;
    public Object callback;
}
