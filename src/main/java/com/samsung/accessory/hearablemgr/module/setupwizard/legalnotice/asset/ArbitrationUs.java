package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import com.samsung.accessory.hearablemgr.Application;

import app.R;

/** The arbitration notice that precedes the licence agreement in the United States. */
public final class ArbitrationUs {
    public static ArbitrationUs create() {
        return new ArbitrationUs();
    }

    @Override
    public String toString() {
        return Application.getContext().getString(R.string.arbitration_us);
    }
}
