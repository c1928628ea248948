package app.notification;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.intent.DeviceUtils;
import res.DrawableRes;

/**
 * The list of notification sources the earbuds can read aloud: the entries of {@link AlarmPrefs}
 * first, then the launchable apps by name. Each icon is kept as an image file in a private
 * directory named after its source, so the lists load fast.
 */
public final class NotificationManager2 {
    private static final String TAG = "Berry_NotificationManager";
    private static NotificationManager2 instance;
    /** The entries of the current list, for re-creating missing icon files. */
    public static final ArrayList coverImages = new ArrayList();

    /** Set when the installed apps changed; the list is rebuilt on the next read. */
    public boolean listChanged;
    private final ArrayList<CoverImageHolder> appList = new ArrayList<>();

    private NotificationManager2() {
    }

    public static synchronized NotificationManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationManager2();
            instance.reloadList(context);
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public void refresh(Context context) {
        reloadList(context);
    }

    public synchronized void reloadList(Context context) {
        Log.i(TAG, "reloadList()");
        this.appList.clear();
        for (int i = 0; i < AlarmPrefs.specialPackages.length; i++) {
            String name = AlarmPrefs.specialPackages[i];
            this.appList.add(new CoverImageHolder(context.getString(AlarmPrefs.specialNameRes[i]), name,
                    AlarmSettings.isAppNotificationEnabled(name), true));
        }
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(launcher, 0);
        ArrayList<CoverImageHolder> appEntries = new ArrayList<>();
        for (ResolveInfo info : apps) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(context.getPackageName()) || contains(appEntries, packageName)) {
                continue;
            }
            appEntries.add(new CoverImageHolder(String.valueOf(info.loadLabel(pm)), packageName,
                    AlarmSettings.isAppNotificationEnabled(packageName), false));
        }
        appEntries.sort(Comparator.comparing(entry -> entry.label));
        this.appList.addAll(appEntries);
        synchronized (coverImages) {
            coverImages.clear();
            coverImages.addAll(this.appList);
        }
        this.listChanged = false;
    }

    private static boolean contains(List<CoverImageHolder> list, String packageName) {
        for (CoverImageHolder entry : list) {
            if (entry.dirName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public synchronized ArrayList getAppList() {
        return this.appList;
    }

    /** Turns reading aloud on or off for the entry at index, and stores the choice. */
    public synchronized void setAppEnabled(int index, String packageName, boolean enabled) {
        if (index >= 0 && index < this.appList.size() && this.appList.get(index).dirName.equals(packageName)) {
            this.appList.get(index).active = enabled;
        }
        AlarmSettings.setAppNotificationState(packageName, enabled ? "on" : "off");
    }

    /** The icon of a source: its stored image file, else the app's or entry's own icon. */
    public static Drawable getAppIcon(Context context, String dirName, boolean persistent, int size) {
        String path = new ContextWrapper(context).getDir(dirName, 0).getPath();
        Bitmap bitmap = DeviceUtils.loadBitmap(path, dirName);
        if (bitmap != null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return loadIcon(context, dirName, persistent);
    }

    private static Drawable loadIcon(Context context, String dirName, boolean persistent) {
        if (persistent) {
            return context.getDrawable(DrawableRes.ic_notification_item);
        }
        try {
            return context.getPackageManager().getApplicationIcon(dirName);
        } catch (PackageManager.NameNotFoundException e) {
            return context.getDrawable(DrawableRes.ic_notification_item);
        }
    }

    /** Stores the source's icon as an image file, size pixels square (96 when size is 0). */
    public static void createImage(Context context, String dirName, boolean persistent, int size) {
        Drawable icon = loadIcon(context, dirName, persistent);
        if (icon == null) {
            return;
        }
        int side = size > 0 ? size : 96;
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, side, side);
        icon.draw(canvas);
        File file = new File(new ContextWrapper(context).getDir(dirName, 0), dirName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "createImage() : " + e);
        }
    }

    /** Writes a missing icon file again. */
    public static void restoreCoverImage(Context context, String dirName, boolean persistent, int size) {
        createImage(context, dirName, persistent, size);
    }
}
