package app.onboarding;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

/**
 * The privacy notice the cloud request last downloaded (see PrivacyNoticeData): its map table gives
 * the notice version and, for each language, the file that holds the text. With nothing
 * downloaded the version and the text are empty.
 */
public final class PrivacyNoticeVersions {
    private static final String TAG = "OOB:PrivacyNoticeVersions";

    /** The languages the downloaded notice is written in, as read from its map table. */
    public static final HashSet<String> regions = new HashSet<>();

    private PrivacyNoticeVersions() {
    }

    /** "P" and the map table version as major, such as "P03.00.00"; empty when none is downloaded. */
    public static String getCurrentVersion(Context context) {
        JSONObject mapTable = readMapTable();
        if (mapTable == null) {
            return "";
        }
        return String.format(Locale.US, "P%02d.00.00", mapTable.optInt("version"));
    }

    /** The notice text in the phone's language, else in English; empty when there is none. */
    public static String getText(Context context) {
        JSONObject mapTable = readMapTable();
        if (mapTable == null) {
            return "";
        }
        JSONObject files = mapTable.optJSONObject("file_map_table");
        if (files == null) {
            return "";
        }
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        String fileName = files.optString(language, files.optString("en", ""));
        if (fileName.isEmpty()) {
            return "";
        }
        try (InputStream input = new FileInputStream(new File(PrivacyNoticeData.path, fileName))) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "getText() : " + e);
            return "";
        }
    }

    private static JSONObject readMapTable() {
        String text = PrivacyNoticeData.mapTable;
        if (text == null) {
            return null;
        }
        try {
            JSONObject mapTable = new JSONObject(text);
            JSONObject files = mapTable.optJSONObject("file_map_table");
            regions.clear();
            if (files != null) {
                Iterator<String> it = files.keys();
                while (it.hasNext()) {
                    regions.add(it.next());
                }
            }
            return mapTable;
        } catch (Exception e) {
            Log.e(TAG, "readMapTable() : " + e);
            return null;
        }
    }
}
