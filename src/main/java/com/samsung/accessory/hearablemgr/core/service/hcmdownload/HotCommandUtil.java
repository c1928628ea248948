package com.samsung.accessory.hearablemgr.core.service.hcmdownload;

/**
 * Values of the hot-command download protocol.
 */
public class HotCommandUtil {

    /** Download control sub-command: the data is the MTU size. */
    public static final int DOWNLOADING_CTRL_SUBCMD_MTU = 0;

    /** Download control sub-command: the data is the number of the file to send next. */
    public static final int DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE = 1;
}
