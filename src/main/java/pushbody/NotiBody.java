package pushbody;

/** The vendor part of a device management push: operation mode and job id. */
public final class NotiBody {
    public int opMode;
    public int pushJobId;
}
