package service;

/** The owner of a dialog, told to close it. */
public interface ServiceCallback {
    void dismissDialog();
}
