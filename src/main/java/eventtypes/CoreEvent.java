package eventtypes;

/** Events of the software update download engine. */
public enum CoreEvent {
    XEVENT_DL_CONNECT,
    XEVENT_DL_FINISH,
    XEVENT_DL_USER_CANCEL_DOWNLOAD,
    XEVENT_DL_DEVICE_FAIL_DOWNLOAD,
    XEVENT_DM_CONNECT,
    XEVENT_DM_ABORT
}
