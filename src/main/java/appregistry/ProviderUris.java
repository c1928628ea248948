/*
 * Builds two content URIs once, at class load, for the Device and Settings paths of a provider.
 * The authority depends on whether DeviceUtils.isVersionAtLeast(80000) holds, and both fields run
 * the same check. So both URIs always share one authority.
 */
package appregistry;

import app.intent.DeviceUtils;

import android.net.Uri;

public abstract class ProviderUris {
   public static final Uri deviceUri;
   public static final Uri settingsUri;

   static {
      Uri uri;
      if (DeviceUtils.isVersionAtLeast(80000)) {
         uri = Uri.parse("content://com.samsung.accessory.hearablemgr.framework.appregistry.BaseContentProvider.provider/Device");
      } else {
         uri = Uri.parse("content://com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider/Device");
      }

      // The same local is reassigned below for settingsUri, so it must be stored here first.
      deviceUri = uri;
      if (DeviceUtils.isVersionAtLeast(80000)) {
         uri = Uri.parse("content://com.samsung.accessory.hearablemgr.framework.appregistry.BaseContentProvider.provider/Settings");
      } else {
         uri = Uri.parse("content://com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider/Settings");
      }

      settingsUri = uri;
   }
}
