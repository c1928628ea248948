package app.hotcommand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import app.syvelor.CoreService;
import app.syvelor.FotaHcmMessageHandler;

/**
 * Sends voice-command (hot command) binaries to the earbuds. It listens to the core service's
 * messages through a FotaHcmMessageHandler and keeps the state of the running download: status 0
 * idle, 1 opened, 2 control received, 3 sending data, 5 updating. A disconnect ends any download.
 */
public final class HotCommandManager {
    /** Asset folder holding the binaries, one file per language id, e.g. "hotcommand/0.bin". */
    public static final String ASSET_FOLDER = "hotcommand";

    public final Context context;
    public final CoreService service;
    public final ArrayList<DownloadItem> items = new ArrayList<>();
    public final BroadcastReceiver receiver;
    public int status;
    public int entryId;
    public int mtuSize;
    public DownloadEntryFile entryFile;
    public int currentIndex = -1;
    public boolean lastFragment;
    public long lastOffset;

    public HotCommandManager(CoreService service, Context context) {
        this.service = service;
        this.context = context;
        loadItems();
        service.addSppListener(new FotaHcmMessageHandler(1, this));
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Log.i("Berry_HotCommandManager", "onReceive() : " + intent.getAction());
                HotCommandManager.this.status = 0;
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        context.registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** Lists the binaries in the asset folder; a file's name up to the dot is its language id. */
    private void loadItems() {
        try {
            String[] names = this.context.getAssets().list(ASSET_FOLDER);
            if (names == null) {
                return;
            }
            for (String name : names) {
                int dot = name.indexOf('.');
                try {
                    byte id = Byte.parseByte(dot < 0 ? name : name.substring(0, dot));
                    this.items.add(new DownloadItem(id, ASSET_FOLDER + "/" + name));
                } catch (NumberFormatException e) {
                    Log.w("Berry_HotCommandManager", "loadItems() : skip " + name);
                }
            }
        } catch (IOException e) {
            Log.e("Berry_HotCommandManager", "loadItems() : " + e);
        }
    }
}
