package app.permission;

public interface PermissionCallback {
}
