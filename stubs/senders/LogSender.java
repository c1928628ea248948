// Stand-in for the analytics SDK's log sender of one record type.
package senders;

/** Sends one type of records; forceSend sends on the next run even if the policy would wait. */
public class LogSender {
    public final int type;
    public boolean forceSend;

    public LogSender(int type) {
        this.type = type;
    }
}
