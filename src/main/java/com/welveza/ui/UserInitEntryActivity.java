package com.welveza.ui;

import android.app.Activity;
import android.os.Bundle;

import common.FotaInitializer;
import events.InitType;
import logging.DebugLog;

/**
 * The user asked for a software update check: a pull session is started (its progress and result
 * come as the update screens) and this entry closes.
 */
public class UserInitEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debug("user initiated update check");
        FotaInitializer.create(InitType.INIT_TYPE_PULL).start();
        finish();
    }
}
