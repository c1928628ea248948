package fmm;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;

import app.findmyearbuds.FindMyEarbudsController;
import fmmrequest.FmmRequestBase;

/**
 * A plain reply (kind 0), a ring-status notice (kind 2, whether the earbuds ring) or a status
 * change notice (kind 3, whether they are connected).
 */
public class FmmRequest extends FmmRequestBase {
    public final int kind;

    public FmmRequest(String operation, String uid, int kind) {
        super(operation, uid);
        this.kind = kind;
    }

    public FmmRequest(String operation, String uid, int kind, byte unused) {
        this(operation, uid, kind);
    }

    @Override
    protected void putExtras(Intent intent) {
        if (kind == 2) {
            intent.putExtra("status", FindMyEarbudsController.active);
        } else if (kind == 3) {
            intent.putExtra("status", Application.coreService.isConnected());
        }
    }
}
