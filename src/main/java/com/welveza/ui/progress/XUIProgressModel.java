package com.welveza.ui.progress;

/**
 * What the update engine reports to the progress page: whether it downloads the update or copies
 * it to the earbuds, and how many percent are done.
 */
public final class XUIProgressModel {
    private static final XUIProgressModel instance = new XUIProgressModel();

    public volatile XUIProgressMode mode = XUIProgressMode.NONE;
    public volatile int progress;

    private XUIProgressModel() {
    }

    public static XUIProgressModel getInstance() {
        return instance;
    }
}
