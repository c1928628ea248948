/*
 * Builds the Settings content URI once, at class load, choosing its authority with the
 * isVersionAtLeast(80000) check. The result equals ProviderUris.settingsUri.
 */
package appregistry;

import app.intent.DeviceUtils;

import android.net.Uri;

public abstract class SettingsUri {
   public static final Uri settingsUri;

   static {
      StringBuilder path = new StringBuilder();
      String authority;
      if (DeviceUtils.isVersionAtLeast(80000)) {
         authority = "com.samsung.accessory.hearablemgr.framework.appregistry.BaseContentProvider.provider";
      } else {
         authority = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider";
      }

      path.append(authority);
      path.append("/Settings");
      Uri uri = Uri.parse("content://" + path.toString());
      settingsUri = uri;
   }
}
