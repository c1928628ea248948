/*
 * A dashboard device is built either from the row under a cursor or from a wearable-registry
 * record. Equality and the hash use only deviceId, so two records with different names or states
 * still count as one device. Records with a null id all equal each other, because
 * Objects.equals(null, null) is true.
 */
package app.dashboard;

import android.database.Cursor;

import java.util.Objects;

/**
 * One device of the wearable device dashboard, as a row of its dashboard table. Two records are
 * equal when they describe the same device id.
 */
public final class DeviceRecord {
    public String deviceId;
    public String address;
    public String name;
    public String modelName;
    public String packageName;
    public int connectionState;
    public int fotaUpdateAvailable;
    public int revision;
    public int lastLaunch;
    /**
     * Starts as an empty array, so it stays non-null when the row has no image column or holds
     * NULL there.
     */
    public byte[] image = new byte[0];
    public long pairingTime;
    public long timestamp;
    public int sortOrder;

    public DeviceRecord() {
    }

    /** Reads the row the cursor stands on; missing columns keep their defaults. */
    public DeviceRecord(Cursor cursor) {
        this.deviceId = getString(cursor, "device_id");
        // The table has no address column, so the address copies the device id.
        this.address = this.deviceId;
        this.name = getString(cursor, "device_name");
        this.modelName = getString(cursor, "model_name");
        this.packageName = getString(cursor, "package_name");
        // The columns are read as long and cast to int, so values beyond the int range would wrap.
        this.connectionState = (int) getLong(cursor, "connection_status");
        this.fotaUpdateAvailable = (int) getLong(cursor, "fota_update_available");
        this.revision = (int) getLong(cursor, "revision");
        this.lastLaunch = (int) getLong(cursor, "last_launch");
        int imageIndex = cursor.getColumnIndex("image");
        // A NULL blob is skipped here, which keeps the empty default instead of storing null.
        if (imageIndex >= 0 && !cursor.isNull(imageIndex)) {
            this.image = cursor.getBlob(imageIndex);
        }
        this.pairingTime = getLong(cursor, "pairing_time");
        this.timestamp = getLong(cursor, "timestamp");
        this.sortOrder = (int) getLong(cursor, "sort_order");
    }

    /**
     * The device of a wearable-registry row (package, name, fixed name, address, last launch,
     * connected state 2 or 0).
     */
    public DeviceRecord(appregistry.DeviceRecord record) {
        this.deviceId = record.fourth;
        this.address = record.fourth;
        this.name = record.second;
        this.modelName = record.third;
        this.packageName = record.first;
        // A null count becomes 0 rather than failing on unboxing.
        this.lastLaunch = record.firstCount == null ? 0 : record.firstCount;
        this.connectionState = record.secondCount == null ? 0 : record.secondCount;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column gives null; a column that exists but holds NULL comes back from
        // Cursor.getString, usually as null.
        return index < 0 ? null : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column and a NULL cell both give 0, so they cannot be told apart from a stored
        // zero.
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public byte[] getImage() {
        return this.image;
    }

    public long getPairingTime() {
        return this.pairingTime;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceRecord && Objects.equals(this.deviceId, ((DeviceRecord) other).deviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.deviceId);
    }
}
