// Stand-in for the Bluetooth support provider of the host app that loads this app as a plug-in.
package com.samsung.accessory.budsunitemgr.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's Bluetooth support provider (the host is not here): it keeps, per device
 * address, the priority of the headset (calls) and A2DP (audio) profiles, 100 (on) until set, and
 * tells the provider's observers of each change. Methods: semGetPriority (arg the address) answers
 * both; semSetPriorityHeadset and semSetPriorityA2dp take the address and the new value under the
 * method's name.
 */
public class BluetoothSupportProvider extends ContentProvider {
    private static final String[] PROFILES = {"Headset", "A2dp"};
    private final Map<String, Integer> priorities = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Bundle call(String method, String address, Bundle extras) {
        Bundle answer = new Bundle();
        for (String profile : PROFILES) {
            String key = profile + " " + address;
            if (method.equals("semSetPriority" + profile)) {
                priorities.put(key, extras.getInt(method));
                getContext().getContentResolver().notifyChange(Uri.parse("content://" + getClass().getName()), null);
            }
            answer.putInt("semGetPriority" + profile, priorities.getOrDefault(key, 100));
        }
        return answer;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
