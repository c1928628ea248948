package app.syvelor;

import android.util.Log;

import java.util.Map;

import app.device.FlagMessage;
import app.device.Message2;

/**
 * Listens to the core service for the earbuds' usage reports (message 64). Each counter of a
 * report is logged, and the report is answered with the parse result, 0 for a well-formed report
 * and 1 for a malformed one.
 */
public final class EarBudsUsageReporter implements StatusCallback {
    public final CoreService coreService;

    public EarBudsUsageReporter(CoreService coreService) {
        this.coreService = coreService;
        coreService.addSppListener(this);
    }

    @Override
    public void onStatusChanged(Message2 message) {
        if (message.messageId != 64 || !(message instanceof FlagMessage)) {
            return;
        }
        FlagMessage report = (FlagMessage) message;
        if (report.map != null) {
            for (Object entry : report.map.entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
                Log.i("Berry_EarBudsUsageReporter", "usage " + e.getKey() + " = " + e.getValue());
            }
        }
        FlagMessage reply = new FlagMessage((byte) 64, true);
        reply.value = report.value;
        this.coreService.sendSppMessage(reply);
    }
}
