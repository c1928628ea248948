/*
 * Callback that turns each received entry into a DataRecord in the holder's store. It also
 * subtracts the entry's byte size from the size tracked for this session.
 */
package transferui;

import android.content.Context;

import common.Delay;
import core.BaseHolder;
import model.DataRecord;
import store.DataRecordStore;
import app.filelog.FileLogUtil;

public final class DataReceiverCallback extends Delay {
    public final TransferUiHolder holder;
    public final int sessionId;

    public DataReceiverCallback(TransferUiHolder holder, int sessionId) {
        this.holder = holder;
        this.sessionId = sessionId;
    }

    @Override // common.Delay
    public final void onDataReceived(String numberText, String content, String type) {
        BaseHolder baseHolder = this.holder;
        DataRecordStore store = (DataRecordStore) baseHolder.target;
        // parseLong throws NumberFormatException if the text is not a whole number, and then
        // nothing is stored or adjusted.
        long parsedValue = Long.parseLong(numberText);
        // "dvc" marks a device entry, everything else is kind 2
        int kind = type.equals("dvc") ? 1 : 2;
        store.add(new DataRecord(kind, parsedValue, content));
        Context context = (Context) baseHolder.context;
        int sessionId = this.sessionId;
        // The delta is negative, so 12 bytes of content lower the session's size by 12. getBytes
        // uses the platform default charset.
        FileLogUtil.adjustSize(context, sessionId, content.getBytes().length * (-1));
    }

    /**
     * Completion needs no action here.
     */
    @Override // common.Delay
    public final void onComplete() {}
}
