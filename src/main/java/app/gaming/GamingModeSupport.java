/*
 * Tracks whether the earbuds' game mode is on, on behalf of the core service. The constructor sets
 * up three receivers: package add and remove broadcasts go to a MultiEventReceiver kept in
 * receiverHolder, disconnect broadcasts call reset(), and status or game-mode updates copy the
 * flag from the core service's deviceInfo into gameModeOn. isSupported() is static and needs no
 * instance; it only checks that the game launcher package is installed.
 */
package app.gaming;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;

import app.galteto.receiver.MultiEventReceiver;
import app.holder.ReceiverHolder;
import app.maxbuffer.MaxBufferReceiver;
import app.syvelor.CoreService;

/**
 * Game mode of the core service. It follows the earbuds' game-mode state and the buffer
 * conditions that rule it out, and forgets the state when the earbuds disconnect. Game mode is
 * offered only where the phone's game launcher is installed.
 */
public final class GamingModeSupport {
    public static final String GAME_LAUNCHER_PACKAGE = "com.samsung.android.game.gamehome";

    public final CoreService coreService;
    public final MaxBufferReceiver maxBufferReceiver;
    public final ReceiverHolder receiverHolder;
    public final BroadcastReceiver stateReceiver;
    public final BroadcastReceiver eventReceiver;
    /**
     * Written only by the update receiver and by reset(); it stays false until the first status or
     * game-mode broadcast arrives.
     */
    public boolean gameModeOn;

    public GamingModeSupport(CoreService coreService) {
        Log.i("Berry_GameModeManager", "GameModeManager()");
        this.coreService = coreService;
        Context context = coreService.context;
        this.maxBufferReceiver = new MaxBufferReceiver(context);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        packageFilter.addDataScheme("package");
        this.receiverHolder = new ReceiverHolder(context, new MultiEventReceiver(1), packageFilter);
        this.stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Log.i("Berry_GameModeManager", "onReceive() : " + intent.getAction());
                reset();
            }
        };
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        stateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        // Not exported, so only broadcasts sent from inside this app reach the disconnect
        // receiver.
        Application.instance.registerReceiver(this.stateReceiver, stateFilter, Context.RECEIVER_NOT_EXPORTED);
        // Both actions read the flag from deviceInfo rather than from the intent, so the core
        // service must update deviceInfo before it sends either broadcast.
        this.eventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The extended status carries the earbuds' game-mode flag.
                GamingModeSupport.this.gameModeOn = GamingModeSupport.this.coreService.deviceInfo.gamingModeOn;
                Log.i("Berry_GameModeManager", "gameModeOn : " + GamingModeSupport.this.gameModeOn);
            }
        };
        IntentFilter eventFilter = new IntentFilter();
        eventFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
        eventFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED");
        Application.instance.registerReceiver(this.eventReceiver, eventFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static boolean isSupported() {
        // Checked anew on each call, so installing or removing the launcher later changes the
        // answer.
        return Util.isInstalledPackage(GAME_LAUNCHER_PACKAGE);
    }

    public void reset() {
        Log.i("Berry_GameModeManager", "reset()");
        // Only the flag is cleared and the receivers stay registered, so the next status update
        // after a reconnect sets the flag again.
        this.gameModeOn = false;
    }
}
