package app.permission;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/** A permission group as the permission dialog lists it: icon and label; equal by label. */
public final class PermissionItem {
    public Drawable icon;
    public String label;

    public PermissionItem() {
    }

    public PermissionItem(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PermissionItem && Objects.equals(((PermissionItem) o).label, this.label);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.label);
    }
}
