/*
 * Handles a click by running one of four behaviours, chosen by the action code fixed at
 * construction. Codes 0 and 2 open the system app-details settings screen, first for this app and
 * then for a second fixed package. Code 1 handles app updates: it launches the updater, reports a
 * failed check, or starts a new check, depending on the activity's updateAvailable flag and
 * getUpdateStatus(). Any other code shows a license dialog whose text is read from a bundled
 * asset.
 */
package aboutpage;

import res.StringRes;

import appregistry.AppInfo;

import ui.ViewClickListener;

import app.intent.DeviceUtils;

import app.view.PreferenceStore;

import app.galteto.receiver.DialogButtonListener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutgalaxybuds.AboutGalaxyBudsActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import logging.Logger2;

import dialog.AlertDialogBuilder;

import alert.AlertParams;

public final class AboutClickListener extends ViewClickListener {
   /**
    * Picks the branch in onViewClick; only 0, 1 and 2 have their own branches, and every other
    * value falls to the license dialog.
    */
   public final int action;
   public final AboutGalaxyBudsActivity activity;

   public AboutClickListener(AboutGalaxyBudsActivity activity, int action) {
      super();
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onViewClick(View view) {
      switch(action) {
      case 0:
         // The app-details settings action names its target app through a "package:" URI.
         activity.startActivity((new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")).setData(Uri.parse("package:" + Application.instance.getPackageName())));
         break;
      case 1:
         AboutGalaxyBudsActivity target = activity;
         Log.i("Berry_AboutGalaxyBudsActivity", "onClick::app update");
         if (target.updateAvailable) {
            c_2.N("2204", "237", null, null);
            // A negative update status shows the failure message instead of starting the updater.
            if (DeviceUtils.getUpdateStatus() >= 0) {
               boolean connected = Application.coreService.isConnected();
               Logger2.debug("Berry_AboutGalaxyBudsActivity", "startUpdateModuleActivity(" + connected + ")");
               Intent intent = new Intent();
               intent.setPackage(AppInfo.getPackageName());
               intent.putExtra("connstatus", connected);
               intent.putExtra("isFromPlugin", true);
               // These extras pass the receiver the current connection state and the name of the
               // package that made the request.
               intent.putExtra("package_plugin_request", Application.instance.getPackageName());
               // Intent.FLAG_ACTIVITY_NEW_TASK
               intent.addFlags(268435456);
               intent.putExtra("isFromUpdateNotification", true);

               try {
                  target.startActivity(intent);
               } catch (ActivityNotFoundException e) {
                  Log.e("Berry_AboutGalaxyBudsActivity", "can not find activity, intent[" + intent + "]");
               }

               // The screen is finished and the timer preference reset to zero whether or not the
               // start succeeded.
               target.finish();
               PreferenceStore.putLong("preference_runtime_update_timer", 0L);
            } else {
               target.showUpdateCheckFailed();
            }
         } else {
            // When no update is known, a click starts a new check instead of launching the
            // updater.
            target.checkForAppUpdate();
         }
         break;
      case 2:
         activity.startActivity((new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")).setData(Uri.parse("package:com.samsung.accessory.budsunitemgr")));
         break;
      default:
         target = activity;
         int state = AboutGalaxyBudsActivity.DEFAULT_STATE;
         Logger2.debug("Berry_AboutGalaxyBudsActivity", "alertDialog");
         AlertDialogBuilder builder = new AlertDialogBuilder(target);
         String title = target.getString(StringRes.legal_info_open_source_licenses);
         AlertParams params = (AlertParams) builder.params;
         params.title = title;
         AssetManager assets = target.getAssets();
         // If the asset can't be read, this stays empty and the dialog shows with only its title.
         String message = "";

         // Reads the bundled open source notice into the dialog message
         try {
            InputStream input = new BufferedInputStream(assets.open("OpenSourceAnnouncement_SM-R177.txt"));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Copies one byte per read() until -1 marks the end of the stream.
            while (true) {
               int read = input.read();
               if (read == -1) {
                  break;
               }
               output.write(read);
            }
            // The bytes are decoded with the platform default charset.
            message = new String(output.toByteArray(), Charset.defaultCharset());
            input.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         params.message = message;
         builder.setPositiveButton(StringRes.ok, new DialogButtonListener(2));
         // A cancelable dialog can also be dismissed without pressing OK.
         params.cancelable = true;
         builder.show();
      }

   }
}
