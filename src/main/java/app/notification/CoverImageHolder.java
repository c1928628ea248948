/*
 * Holds a bitmap loaded from an app-private directory named by dirName, together with label,
 * counter and flag fields. The constructor tries to load the image first. When nothing is found it
 * asks NotificationManager2 to create it, then loads it again into cachedBitmap.
 */
package app.notification;

import android.content.ContextWrapper;
import android.graphics.Bitmap;

import com.samsung.accessory.hearablemgr.Application;

import app.intent.DeviceUtils;

public final class CoverImageHolder {
    public final Bitmap cachedBitmap;
    public int count;
    public final String dirName;
    public boolean flagged;
    public String label;
    public final boolean persistent;
    public boolean active;

    public CoverImageHolder(String label, String dirName, boolean active, boolean persistent) {
        this.active = active;
        this.label = label;
        this.dirName = dirName;
        this.persistent = persistent;
        // getDir with mode 0 resolves the private directory for dirName under Application.instance
        // and creates it if needed.
        String path = new ContextWrapper(Application.instance).getDir(dirName, 0).getPath();
        // create the image first when it is not stored yet
        if (DeviceUtils.loadBitmap(path, dirName) == null) {
            // count has not been assigned yet, so its default value 0 is passed here.
            NotificationManager2.createImage(Application.instance, dirName, persistent, this.count);
        }
        this.cachedBitmap = DeviceUtils.loadBitmap(path, dirName);
    }
}
