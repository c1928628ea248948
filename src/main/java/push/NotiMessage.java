package push;

import pushbody.NotiBody;
import pushheader.TriggerHeader;

/** A parsed device management push for one application id. */
public final class NotiMessage {
    public int appId;
    public Object triggerHeader = new TriggerHeader();
    public Object pushBody = new NotiBody();
    public Object digest;
}
